package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pw.mirivia.resource.Fonts;

/**
 * The chat of the game's HUD: the last lines the server relayed, newest at the bottom, and the
 * line being typed.
 */
public final class ChatBox extends Actor {

  private static final int LINES = 8;
  private static final float LINE_HEIGHT = 22f;

  private final List<String> lines = new ArrayList<String>();
  private final List<Color> colors = new ArrayList<Color>();
  private String input;

  /** A chat line: the sender's name in its colour and the message. */
  public synchronized void addMessage(int id, String name, String message, Color color, Date date, int level, int seasonLevel) {
    add(name + ": " + message, color);
  }

  /** A line of the team chat. */
  public synchronized void addTeamMessage(int id, String name, String message, String team, Color color, Date date) {
    add("[" + team + "] " + name + ": " + message, color);
  }

  private void add(String line, Color color) {
    lines.add(line);
    colors.add(color);
    if (lines.size() > LINES) {
      lines.remove(0);
      colors.remove(0);
    }
  }

  /** Shows the line being typed; a private message names its receiver. */
  public void showInput(String text, String target) {
    input = (target != null ? target + " < " : "> ") + text;
  }

  public void hideInput() {
    input = null;
  }

  @Override
  public synchronized void draw(Batch batch, float parentAlpha) {
    float y = getY() + LINE_HEIGHT * (lines.size() + 1);
    for (int i = 0; i < lines.size(); i++) {
      Fonts.GAME.draw(lines.get(i), 18, colors.get(i), getX(), y, Align.left);
      y -= LINE_HEIGHT;
    }
    if (input != null) {
      Fonts.GAME.draw(input, 18, Color.WHITE, getX(), y, Align.left);
    }
  }
}
