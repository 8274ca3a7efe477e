package pw.mirivia.ui.popup;

import pw.mirivia.core.ColorOption;
import pw.mirivia.resource.Fonts;
import pw.mirivia.ui.widget.TextButton;

/**
 * The dialog to show the available colors and allows the user to select.
 *
 */
public final class ColorChooserDialog extends TitledPopup
{
	/**
	 * The constructor
	 */
	public ColorChooserDialog() {
		super(pw.mirivia.resource.Strings.CHOOSE_COLOR);
	}

	/**
	 * Create the options to allows user to select the color and add listeners to
	 * them.
	 */
	@Override
	protected final void build() {
		// One button per ColorOption value, in declaration order, each on its own row of the
		// content table.
		for (ColorOption color : ColorOption.values()) {
			// The x position uses the SPINNER1 width while the button draws SPINNER2, so both
			// regions must stay the same width for centering to hold.
			final TextButton button = new TextButton(color.toString(), Fonts.MENU, 40, pw.mirivia.resource.Colors.TEXT, pw.mirivia.resource.TextureAsset.SPINNER2.getRegion(), camera.position.x - pw.mirivia.resource.TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
			button.setClickEffect(false);
			table.add(button);
			table.row();
			// The listener holds this dialog so the click can remove it after saving the choice.
			button.addListener(new ColorChoiceListener(this, color));
		}
	}
}
