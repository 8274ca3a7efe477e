/*
 * Marks the first of two mode buttons as chosen by giving it the green texture and the second one
 * blue, then sets the owner's modeIndex to 1; the mega split action is its mirror image, with
 * index 2.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextButton;

final class SelectFfaModeAction
    implements Runnable
{
    private TextButton firstButton;
    private TextButton secondButton;
    private GameSetupWindow owner;

    SelectFfaModeAction(GameSetupWindow owner, TextButton b1, 
            TextButton b2)
    {
        this.owner = owner;
        firstButton = b1;
        secondButton = b2;
    }

    @Override
    public final void run()
    {
        firstButton.setRegion(TextureAsset.GREEN_BUTTON.getRegion());
        secondButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        owner.modeIndex = 1;
    }
}
