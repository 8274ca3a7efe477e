/*
 * Starts the game with one setting written to its settings file, then checks on the render thread
 * that looking up that key gives the stored value, while a key differing in its last character
 * gives itself back; the game is then stopped and the entry deleted.
 */
package com.badlogic.gdx.c.a.b;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;

import java.io.File;
import java.util.Map;

import org.junit.jupiter.api.Test;

import pw.mirivia.GameRunner;

/** A hidden string is the value game.settings holds under the literal, else the literal. */
class HiddenStringTest {

  @Test
  void lookupGivesTheSettingOrTheLiteral() throws Exception {
    GameRunner.start(Map.of("-3k9=8wsa", "1234"));
    try {
      assertEquals("1234", GameRunner.onRenderThread(() -> b.b("-3k9=8wsa")));
      assertEquals("-3k9=8wsb", GameRunner.onRenderThread(() -> b.b("-3k9=8wsb")));
    } finally {
      GameRunner.stop();
      // Removing the entry and flushing inside finally keeps it out of later starts, even when an
      // assertion failed.
      final Preferences file = new Lwjgl3Preferences(new Lwjgl3FileHandle(
        new File(System.getProperty("user.home"), "mirivia_data/game.settings"), Files.FileType.Absolute));
      file.remove("-3k9=8wsa");
      file.flush();
    }
  }
}
