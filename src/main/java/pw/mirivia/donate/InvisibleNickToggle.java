/*
 * Click action for the invisible-nick section: shows an alert unless a password is typed or the
 * edited pack already has one, otherwise flips the check and reprices.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class InvisibleNickToggle implements Runnable {
	private DonateDialog dialog;

	InvisibleNickToggle(DonateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		if( dialog.password == null && ( dialog.existingSkin == null || !dialog.existingSkin.hasPassword() ) ) {
			Game.ui().showAlert( Strings.UNABLE_TO_SET_INVISIBLE_NICK.getText()); // No password
		} else {
			dialog.invisibleCheck.setVisible( !dialog.invisibleCheck.isVisible() );
			dialog.updatePrice();
		}		
	}

}
