/*
 * Gesture listener that turns two-finger pinches into game-screen zoom, but only in a game with
 * pinch zoom enabled. Every other gesture is left unhandled by returning false.
 */
package pw.mirivia.input;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;

import pw.mirivia.core.Game;
import pw.mirivia.listeners.ConnectionScreen;

final class PinchZoomListener implements GestureDetector.GestureListener {
	public PinchZoomListener() {
	}

	@Override
	public final boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public final boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public final boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public final boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public final boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public final boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public final boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public final boolean pinch(Vector2 a1, Vector2 a2, Vector2 b1, Vector2 b2) {
		if (!Game.screens().isInGame() || !Game.settings().isPinchZoomEnabled())
			return false;

		final ConnectionScreen ui = Game.screens().getGameScreen();
		if (ui != null) {
			// Initial finger spacing minus current spacing: fingers moving from 300 to 340 pixels
			// apart give -40, so zoom(-0.2).
			final float distance = a1.dst(a2) - b1.dst(b2);
			ui.zoom(distance * 0.005f);
		}
		// Overwriting the start points with the current ones makes the next call measure only the
		// change since this one.
		a1.set(b1);
		a2.set(b2);
		return false;
	}

	@Override
	public final void pinchStop() {
	}
}
