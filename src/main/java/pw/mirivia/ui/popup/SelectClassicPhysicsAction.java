/*
 * Click handler for the first physics button. It makes that button green and the second blue, then
 * stores 1 in the owner's physicsIndex.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextButton;

final class SelectClassicPhysicsAction implements Runnable {
    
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
    
    SelectClassicPhysicsAction(GameSetupWindow owner, TextButton firstButton, TextButton secondButton) {
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
    
    @Override
    public void run() {
        firstButton.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
        secondButton.setBackground(TextureAsset.BLUE_BUTTON.getRegion());
        // 1 is the value toFront maps to the first button, so a rebuild keeps this highlight.
        // SendGameSetupAction reads the field when clicked.
        owner.physicsIndex = 1;
    }
    
}
