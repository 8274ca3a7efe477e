/*
 * Click handler for the third cell-size button. It paints the first two buttons blue and the third
 * green, then stores 3 in the owner's cellSizeIndex.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextButton;

final class SelectBiggerCellsAction implements Runnable {
    
    /**
     * Game Setup window
     */
    private GameSetupWindow owner;
    
    /**
     * button to select another option
     */
    private TextButton firstButton;
    
    /**
     * button to select another option
     */
    private TextButton secondButton;
    
    /**
     * button to select this option
     */
    private TextButton thirdButton;
    
    /**
     * Buttons arrive in the row's left-to-right order, as GameSetupWindow passes them.
     */
    SelectBiggerCellsAction(GameSetupWindow owner, TextButton firstButton, TextButton secondButton, TextButton thirdButton) {
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
    
    @Override
    public void run() {
        // Resetting every button, not just the clicked one, clears whichever button was green
        // before, so the row shows one highlight.
        firstButton.setBackground(TextureAsset.BLUE_BUTTON.getRegion());
        secondButton.setBackground(TextureAsset.BLUE_BUTTON.getRegion());
        thirdButton.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
        owner.cellSizeIndex = 3;
    }
    
}
