/*
 * Selects the first of three map-size buttons: the first gets the green texture and the other two
 * blue, and the owner's sizeIndex becomes 1. The medium and large actions do the same for the
 * other buttons, with indexes 2 and 3.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextButton;

final class SelectSmallMapAction
    implements Runnable
{
    private TextButton firstButton;
    private TextButton secondButton;
    private TextButton thirdButton;
    private GameSetupWindow owner;

    SelectSmallMapAction(GameSetupWindow owner, TextButton b1, 
            TextButton b2, TextButton b3)
    {
        this.owner = owner;
        firstButton = b1;
        secondButton = b2;
        thirdButton = b3;
    }

    @Override
    public final void run()
    {
        firstButton.setRegion(TextureAsset.GREEN_BUTTON.getRegion());
        secondButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        thirdButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        owner.sizeIndex = 1;
    }
}
