/*
 * Click handler for the middle cell-size button. The outer buttons go blue and the middle one
 * green, then the owner's cellSizeIndex becomes 2.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextButton;

final class SelectStandardCellsAction implements Runnable {
    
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
    
    /**
     * button to select another option
     */
    private TextButton thirdButton;
    
    SelectStandardCellsAction(GameSetupWindow owner, TextButton firstButton, TextButton secondButton, TextButton thirdButton) {
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
    
    @Override
    public void run() {
        // Both outer buttons are reset because either may have been green from an earlier click or
        // from the starting index.
        firstButton.setBackground(TextureAsset.BLUE_BUTTON.getRegion());
        secondButton.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
        thirdButton.setBackground(TextureAsset.BLUE_BUTTON.getRegion());
        // 2 is toFront's case for the standard button, so a rebuild keeps this highlight.
        owner.cellSizeIndex = 2;
    }
    
}
