package pw.mirivia.ui.popup;

import pw.mirivia.net.PacketHandler;

// Sends the chosen sticker number and closes the popup
final class ChooseStickerAction implements Runnable {

    ChooseStickerAction(StickerPopup popup, int stickerId) {
        this.popup = popup;
        this.stickerId = stickerId;
    }
    
    @Override
    public void run() {
        // The sticker number is sent first, and the popup closes after that.
        PacketHandler.sendTeamSelect(stickerId);
        popup.remove();
    }
    private StickerPopup popup;
    private int stickerId;
}
