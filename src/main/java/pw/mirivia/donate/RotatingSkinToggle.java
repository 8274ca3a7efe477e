/*
 * Click action for the rotating-skin section: needs a new skin image or an edited pack with a
 * skin, else shows an alert; otherwise flips the check and reprices.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class RotatingSkinToggle implements Runnable {
	private DonateDialog dialog;

	RotatingSkinToggle(DonateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		if( dialog.skinTexture == null &&  ( dialog.existingSkin == null || !dialog.existingSkin.hasSkin() ) ){
			Game.ui().showAlert( Strings.UNABLE_TO_SET_ROTATING_SKIN.getText()); // Skinless
		} else {
			dialog.rotatingCheck.setVisible( !dialog.rotatingCheck.isVisible() );
			dialog.updatePrice();
		}	
	}

}
