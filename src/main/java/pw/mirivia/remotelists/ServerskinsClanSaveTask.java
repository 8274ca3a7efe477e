/*
 * Overwrites engine/formobile/serverskins_clan_nocode.txt in the game's file cache with the raw
 * clan server skins response, since append is false.
 */
package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

final class ServerskinsClanSaveTask implements Runnable {
    private String contents;

    ServerskinsClanSaveTask(String serverskinsClanNocodeJson) {
        contents = serverskinsClanNocodeJson;
    }

    @Override
    public final void run() {
        Game.getInstance().getFileCache().file("engine/formobile/serverskins_clan_nocode.txt").writeString(contents, false);
    }
}
