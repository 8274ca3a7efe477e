package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.Date;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.core.Settings;
import pw.mirivia.resource.Fonts;

/**
 * The chat of the game's HUD: a row ({@link ChatMessage}) for each line the server relayed, the
 * newest at the bottom and the older ones scrolling up and out of the box, and the line being
 * typed under them. Lines in a language the settings hide are dropped.
 */
public final class ChatBox extends Group {

  /**
   * Once a row past this many is added, the oldest row (the first child) is removed.
   */
  private static final int LINES = 50;

  /** The height of one line, which is also the size of its font. */
  float lineHeight = 22f;
  private boolean refresh;
  private String input;

  /**
   * A chat line: the sender's id and nick, the message, the colour of the nick and the sender's
   * level and season level (badges; -1 when the server sent none). Rows are built on the main
   * thread, as the socket's thread may not load their textures.
   */
  public void addMessage(int id, String name, String message, Color color, Date date, int level, int seasonLevel) {
    final String text = filter(message);
    if (text != null) {
      MainThread.post(() -> add(new ChatMessage(this, id, name, null, text, color, false, level, seasonLevel)));
    }
  }

  /** A line of the team chat, drawn blue, with the team beside the nick. */
  public void addTeamMessage(int id, String name, String message, String team, Color color, Date date) {
    final String text = filter(message);
    if (text != null) {
      MainThread.post(() -> add(new ChatMessage(this, id, name, team, text, color, true, -1, -1)));
    }
  }

  /**
   * The message without the language marker that ends it (" :en" ...), or null when the settings
   * hide that language.
   */
  private static String filter(String message) {
    // The last " :" decides. "hi :en" gives "en" and keeps "hi". "see you :)" gives ")", an
    // unknown marker, so the whole message stays.
    final int at = message.lastIndexOf(" :");
    if (at < 0) {
      return message;
    }
    final Settings settings = Game.settings();
    final boolean shown;
    switch (message.substring(at + 2)) {
      case "en": shown = settings.isShowEnglishMessages(); break;
      case "fr": shown = settings.isShowFrenchMessages(); break;
      case "ru": shown = settings.isShowRussianMessages(); break;
      case "nl": shown = settings.isShowDutchMessages(); break;
      case "cn": shown = settings.isShowChineseMessages(); break;
      case "ar": shown = settings.isShowArabicMessages(); break;
      default: return message;
    }
    // A shown language loses its marker; a hidden one drops the whole line.
    return shown ? message.substring(0, at) : null;
  }

  private void add(ChatMessage row) {
    addActor(row);
    if (getChildren().size > LINES) {
      getChildren().first().remove();
    }
    refresh = true;
  }

  /** A row has measured its height: the rows are laid out again before the next draw. */
  void needRefresh() {
    refresh = true;
  }

  /** Shows the line being typed; a private message names its receiver. */
  public void showInput(String text, String target) {
    input = (target != null ? target + " < " : "> ") + text;
    refresh = true;
  }

  public void hideInput() {
    input = null;
    refresh = true;
  }

  /** The rows take the box's new width and measure their height again. */
  @Override
  protected void sizeChanged() {
    for (Actor row : getChildren()) {
      ((ChatMessage) row).updateSize();
    }
    refresh = true;
  }

  /** Stacks the rows up from the bottom (above the typed line); those above the box are hidden. */
  private void arrange() {
    refresh = false;
    // Leaves one line of room at the bottom for the typed line while it is open.
    float y = input != null ? lineHeight : 0;
    final SnapshotArray<Actor> rows = getChildren();
    // The newest row (the last child) goes at the bottom, with older ones above it.
    for (int i = rows.size - 1; i >= 0; i--) {
      final Actor row = rows.get(i);
      row.setPosition(0, y);
      y += row.getHeight();
      // A row shows only if its top fits. In a box 200 high, with 22 high rows and the input open,
      // rows start at 22 and eight fit (22 + 8 × 22 = 198).
      row.setVisible(y <= getHeight());
    }
  }

  /** Without interactive chat the lines take no clicks. */
  @Override
  public Actor hit(float x, float y, boolean touchable) {
    return Game.settings().isInteractiveChat() ? super.hit(x, y, touchable) : null;
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // Disabled chat still collects rows; they are neither arranged nor drawn until it is enabled
    // again.
    if (Game.settings().isChatDisabled()) {
      return;
    }
    if (refresh) {
      arrange();
    }
    super.draw(batch, parentAlpha);
    if (input != null) {
      Fonts.GAME.draw(input, lineHeight, Color.WHITE, getX() + 8, getY() + lineHeight, Align.left);
    }
  }
}
