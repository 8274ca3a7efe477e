/*
 * Each run counts the dialog's ban down by one second. When the count reaches zero, it stops the
 * dialog's timer and switches the labels and the jail button to the return state. It works on the
 * dialog's package-visible fields directly.
 */
package pw.mirivia.ui.popup;

import java.util.TimerTask;

import pw.mirivia.core.MainThread;
import pw.mirivia.resource.Strings;

final class BanCountdownTask extends TimerTask
{
	private JailDialog dialog;
	
	BanCountdownTask(JailDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void run()
	{
		// Each tick runs on the render thread, which draws the labels and the button it changes.
		MainThread.post(() -> {
			if (dialog.banSeconds > 0)
			{
				dialog.banSeconds--;
				dialog.banTimeLabel.setText(Strings.BAN_TIME_LEFT.get() + String.valueOf(dialog.banSeconds) + " " + Strings.SECONDS.get());
			}
			// Checked after the decrement, so the tick that moves 1 to 0 ends the ban at once.
			if (dialog.banSeconds == 0)
			{
				dialog.timer.cancel();
				dialog.countdownStarted = false;
				dialog.banTimeLabel.setText(Strings.BAN_OVER.get());
				dialog.aboutJailLabel.setText(Strings.CAN_GO_BACK.get());
				dialog.playAtJailButton.setAction(dialog.onBack);
				dialog.playAtJailButton.setText(Strings.RETURN_TO.get());
			}
		});
	}
}
