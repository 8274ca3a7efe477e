/*
 * Click handler for the first duration button. It becomes green and the other two blue, then the
 * owner's durationIndex becomes 1.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextButton;

final class SelectQuickDurationAction implements Runnable {
    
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
    
    /**
     * button to select another option
     */
    private TextButton thirdButton;
    
    SelectQuickDurationAction(GameSetupWindow owner, TextButton firstButton, TextButton secondButton, TextButton thirdButton) {
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
    
    @Override
    public void run() {
        // Setting all three backgrounds clears a previous highlight on either of the other
        // buttons.
        firstButton.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
        secondButton.setBackground(TextureAsset.BLUE_BUTTON.getRegion());
        thirdButton.setBackground(TextureAsset.BLUE_BUTTON.getRegion());
        // 1 is the value toFront maps to the quick button, so a rebuild of the window shows this
        // choice.
        owner.durationIndex = 1;
    }
    
}
