/*
 * Click handler for the second physics button. It recolours the two-button physics row so only the
 * clicked button is green, then stores 2 in the owner's physicsIndex.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextButton;

final class SelectAgarioPhysicsAction implements Runnable {
    
    /**
     * Game Setup window
     */
    private GameSetupWindow owner;
    
    /**
     * button to select another option
     */
    private TextButton firstButton;
    
    /**
     * button to select this option
     */
    private TextButton secondButton;
    
    SelectAgarioPhysicsAction(GameSetupWindow owner, TextButton firstButton, TextButton secondButton) {
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
    
    @Override
    public void run() {
        firstButton.setBackground(TextureAsset.BLUE_BUTTON.getRegion());
        secondButton.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
        // Writing the protected field directly means a later send or rebuild sees 2, which toFront
        // maps back to this button.
        owner.physicsIndex = 2;
    }
    
}
