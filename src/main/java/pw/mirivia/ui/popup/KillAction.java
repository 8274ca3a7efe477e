package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.net.PacketHandler;

/** The admin window's Kill button: sends the admin kill command for the player (as "/name id kill :language"). */
final class KillAction implements Runnable {

  private final String pid;
  private final String name;

  KillAction(boolean bot, String pid, String name) {
    this.pid = pid;
    this.name = name;
  }

  @Override
  public void run() {
    // The language is read when the button is clicked, not at construction, and its toString() is
    // lower-cased before sending.
    PacketHandler.sendPrivateMessage("/" + name + " " + pid + " kill :"
        + Game.getSettings().getLanguage().toString().toLowerCase());
  }
}
