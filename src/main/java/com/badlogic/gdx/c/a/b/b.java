package com.badlogic.gdx.c.a.b;

import com.badlogic.gdx.Gdx;

/**
 * Hidden-string lookup: the game's settings ({@code game.settings}) may hold a value under the
 * literal as its key; without one the literal itself is the answer.
 */
public final class b {

  public static String b(String key) {
    // The key doubles as the default, so an absent setting returns the key unchanged.
    return Gdx.app.getPreferences("game.settings").getString(key, key);
  }
}
