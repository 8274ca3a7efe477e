package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Closes the jail message, finds the "clanhousetournament" entry, resets the settings, selects the
 * tournament and its seed, then opens it.
 */
final class ClanTournamentAction implements Runnable
{
	@Override
	public final void run()
	{
		Game.ui().hideMessageBox();
		// The tournament is used without a null check, so it must exist.
		com.badlogic.gdx.c.a.b.ServerInfo tournament = Game.servers().getServerByName("clanhousetournament");
		Game.getSettings().reset();
		Game.getSettings().setBusy(false);
		Game.getSettings().setTournament(tournament.getId(), Game.getSettings().getTournamentSeed(tournament.getId()));
		Game.screens().play(tournament, false);	
	}
}
