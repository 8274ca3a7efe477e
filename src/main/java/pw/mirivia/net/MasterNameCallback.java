package pw.mirivia.net;

import pw.mirivia.core.ResultCallback;

/**
 * A callback that receives an entered master account name
 *
 */
final class MasterNameCallback implements ResultCallback
  {
	/**
	 * The task that owns this one
	 */
	private MasterNameInputTask task;

	/**
	 * @param task the task that owns this callback
	 */
	MasterNameCallback(MasterNameInputTask task) {
		super();
		this.task = task;
	}

	@Override
    public final void onResult(Object parameter)
      {
      // The cast assumes the dialog result is a String. Any other type throws ClassCastException.
      // The following call reaches the credentials through two parent links.
      String name = (String)parameter;
      //SaveCredentialsTask entity.
      this.task.parent.parent.credentials.owner.changeMasterName(this.task.parent.parent.credentials.userId, this.task.parent.parent.credentials.password, name);
      }
  }
