package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.ui.menu.dialogs.Dialogs;

/**
 * Runs text query dialog, after that runs MasterNameCallback
 *
 */
final class MasterNameInputTask implements Runnable
  {
	/**
	 * The task that owns this one
	 */
	final MasterNameDialogTask parent;
	
    /**
	 * @param parent the task that owns this task
	 */
	MasterNameInputTask(MasterNameDialogTask parent) {
		super();
		this.parent = parent;
	}

	@Override
    public final void run()
      {
      // The callback keeps this task, so its parent chain back to SaveCredentialsTask stays
      // reachable until a result arrives.
      // The question closes first, as the other messages' buttons do.
      Game.ui().hideMessageBox();
      Dialogs.requestText(new MasterNameCallback(this));
      }
  }
