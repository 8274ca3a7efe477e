/*
 * Run from the FREE_STICKERS alert: closes that message box, then shows the COPIED_TO_CB text as
 * backdrop.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class CopiedToClipboardTask implements Runnable
  {
	CopiedToClipboardTask() {
		super();
	}

	@Override
    public final void run()
      {
	  Game.ui().hideMessageBox();
      Game.ui().showBackdropText(Strings.COPIED_TO_CB.get());
      }
  }
