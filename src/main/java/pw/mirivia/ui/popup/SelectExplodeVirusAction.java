/*
 * Click handler for the first virus button. It paints it green and the other blue, then stores 1
 * in the owner's virusIndex.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextButton;

final class SelectExplodeVirusAction implements Runnable {
    
    /**
     * Game Setup window
     */
    private GameSetupWindow owner;
    
    /**
     * button to select this option
     */
    private TextButton firstButton;
    
    /**
     * button to select another option
     */
    private TextButton secondButton;
    
    SelectExplodeVirusAction(GameSetupWindow owner, TextButton firstButton, TextButton secondButton) {
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
    
    @Override
    public void run() {
        firstButton.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
        secondButton.setBackground(TextureAsset.BLUE_BUTTON.getRegion());
        // 1 is the case toFront uses to start the explode button green, so rebuilding the window
        // keeps this choice visible.
        owner.virusIndex = 1;
    }
    
}
