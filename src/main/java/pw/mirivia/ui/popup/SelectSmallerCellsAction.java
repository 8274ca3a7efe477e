/*
 * Click handler for the first cell-size button. It turns green and the other two blue, then the
 * owner's cellSizeIndex becomes 1.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextButton;

final class SelectSmallerCellsAction implements Runnable {
    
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
    
    SelectSmallerCellsAction(GameSetupWindow owner, TextButton firstButton, TextButton secondButton, TextButton thirdButton) {
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
    
    @Override
    public void run() {
        // Every button is repainted, so the earlier green button, wherever it was, goes back to
        // blue.
        firstButton.setBackground(TextureAsset.GREEN_BUTTON.getRegion());
        secondButton.setBackground(TextureAsset.BLUE_BUTTON.getRegion());
        thirdButton.setBackground(TextureAsset.BLUE_BUTTON.getRegion());
        // 1 matches toFront's case for the smaller button, so this choice is redrawn the same way
        // on a rebuild.
        owner.cellSizeIndex = 1;
    }
    
}
