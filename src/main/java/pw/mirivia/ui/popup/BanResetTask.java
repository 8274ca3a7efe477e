/*
 * Clears the game's jailed server-state flag when run; JailDialog posts it with a delay.
 */
package pw.mirivia.ui.popup;

import java.util.TimerTask;

import pw.mirivia.core.Game;

final class BanResetTask extends TimerTask
{
	@Override
	public final void run()
	{
		Game.getServerState().jailed = false;
	}
}
