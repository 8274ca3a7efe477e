/*
 * Callback of the registration-success alert: closes that message box, then shows the
 * FREE_STICKERS alert, whose callback is CopiedToClipboardTask.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

/**
 * Implements a success task of registration request
 */
final class RegistrationSuccessTask implements Runnable
  {
	RegistrationSuccessTask() {
		super();
	}

	@Override
    public final void run()
      {
	  Game.ui().hideMessageBox();
      Game.ui().showAlertWithCallback(Strings.FREE_STICKERS.get(), new CopiedToClipboardTask());
      }
  }
