/*
 * Confirm action: checks the dialog state and shows one alert on failure. Otherwise it builds a
 * Pack from the dialog fields and hands it, with the skin image, to the account save call. The
 * checks run in order and each failure overwrites error, so only the last failing check is shown.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.resource.Strings;

final class SaveTask implements Runnable{
	private DonateDialog dialog;

	SaveTask(DonateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run(){
		String error = null;
        // A picked, non-empty sticker set needs a password, either typed now or already on the
        // pack.
        if( dialog.stickerSet != null && dialog.stickerSet.getCount() != 0 && ( dialog.existingSkin == null || !dialog.existingSkin.hasPassword() )){
        	if( dialog.password == null || dialog.password.length() <= 0 ) {
        		error = Strings.UNABLE_TO_SET_A_STICKER_SET_FOR_SKIN_WITHOUT_PASSWORD.getText(); // No password, no sticker set
	        }
        } 
        if( dialog.invisibleCheck.isVisible() && ( dialog.existingSkin == null || !dialog.existingSkin.hasSkin() ) && dialog.skinTexture == null) {
	        error = Strings.YOU_DONT_HAVE_A_SKIN_TO_ENABLE_INVISIBLE_NICK.getText();
        }
        if( ( dialog.existingSkin == null || dialog.existingSkin.getNick().length() <= 0 ) && dialog.nick == null ){
            error = Strings.NICK_OR_SKIN_MISSED.getText(); // No nick nor skin
        }
        // A new purchase needs a skin image, even when a nick was typed.
        if( dialog.existingSkin == null ){
            if( dialog.skinTexture == null ){
            	error = Strings.NICK_OR_SKIN_MISSED.getText(); // No nick nor skin
            }			    	
        }
        if( dialog.nick != null && dialog.nick.length() < 2 ) {
        	error =  Strings.TOO_SHORT_NICKNAME.getText(); // Too short
        } 
        if( dialog.nick != null && dialog.nick.length() > 15 ) {
        	error = Strings.TOO_LONG_NICK.getText(); // Too long
        }
        if( dialog.password != null  && dialog.password.length() > 10 ) {
        	error = Strings.TOO_LONG_PASSWORD.getText(); // Too long password
        }
        // Both label texts are parsed as integers, so a balance of 8 against a price of 18 fails.
        // This check runs last, so lack of money hides every earlier error.
        if( Integer.valueOf( dialog.balance.getText().toString() ) < Integer.valueOf( dialog.priceLabel.getText().toString() ) ) {
        	error = Strings.NOT_ENOUGH_MONEY.getText(); // No money!
        }        	
        if( error != null ) {
            Game.ui().showAlert( error );
        } else {
        	// A typed password replaces the stored one; with neither, null is sent.
        	String passText = null;
        	if( dialog.password != null && dialog.password.length() > 0 ){
        		passText = dialog.password;
        	} else if( dialog.existingSkin != null && dialog.existingSkin.hasPassword() ) {
        		passText = dialog.existingSkin.getPassword();
        	}
			// An edited pack keeps its own nick; the argument after the flags is the picked set's
			// count, or -1 when no set is picked.
			Pack skin = new Pack(
		    		dialog.existingSkin != null ? dialog.existingSkin.getNick() : dialog.nick,
					0, 0,
					passText,
					dialog.invisibleCheck.isVisible(),
					dialog.rotatingCheck.isVisible(),
					false,
					dialog.stickerSet != null ? dialog.stickerSet.getCount() : -1,
					false
					);
			Game.getAccount().saveNickSkinWithToken( skin, dialog.skinTexture, dialog.existingSkin != null, dialog.origin);		        	
        	        	
        }

	}

}
