package pw.mirivia.net;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

/**
 * Shows the master name update dialog
 *
 */
final class MasterNameDialogTask implements Runnable
  {
    /**
	 * The task that owns this one
	 */
	final SaveCredentialsTask parent;

	/**
	 * @param parent the task that owns this task
	 */
	MasterNameDialogTask(SaveCredentialsTask parent) {
		super();
		this.parent = parent;
	}

	@Override
    public final void run()
      {
      // The input step is passed as the OK action, so it only runs once the user confirms. The
      // last argument is null.
      Game.ui().showAlertWithActions(Strings.MASTER_NAME_UPDATE.get(), Strings.MASTER_NAME_DESC.get(), Strings.OK.get(), new MasterNameInputTask(this), null);
      }
  }
