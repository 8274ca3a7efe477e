/*
 * Send-button handler: hands the owner's seven index fields, in constructor order, to
 * PacketHandler.sendChallengeScore, then removes the window.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.net.PacketHandler;

final class SendGameSetupAction implements Runnable {

    /**
     * window whose choice is sent
     */
    private GameSetupWindow owner;
    
    SendGameSetupAction(GameSetupWindow window) {
        owner = window;
    }
    
    @Override
    public void run() {
        PacketHandler.sendChallengeScore(owner.mapSizeIndex, owner.sizeIndex, owner.modeIndex,
                owner.virusIndex, owner.durationIndex, owner.cellSizeIndex, owner.physicsIndex);
        // Removing the window after sending also stops its countdown, since a detached actor is no
        // longer acted on.
        owner.remove();
    }

}
