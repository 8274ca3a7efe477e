/*
 * Holds one pointer's screen position and the matching world position. The world position is
 * recomputed from the owner's world camera and the display scale whenever the screen position is
 * set or updateWorldPosition is called.
 */
package pw.mirivia.input;

import com.badlogic.gdx.math.Vector2;

import pw.mirivia.core.Game;

final class TouchPointer {
	private final Vector2 screenPos;
	private final Vector2 worldPos;
	private GameInputHandler owner;

	public TouchPointer(final GameInputHandler io) {
		this.owner = io;
		this.screenPos = new Vector2();
		this.worldPos = new Vector2();
		TouchPointer.requireState(TouchState.NONE);
	}

	/**
	 * Sets new pointer location.
	 *
	 * @param x - new X of screen/window
	 * @param y - new Y of screen/window
	 */
	public final void setScreenPosition(final float x, final float y) {
		this.screenPos.set(x, y);
		this.updateWorldPosition();
	}

	public final Vector2 getWorldPosition() {
		return this.worldPos;
	}

	/**
	 * Only rejects null; the state is not stored anywhere.
	 */
	public static void requireState(final TouchState currentState) {
		if (currentState == null) {
			throw new NullPointerException("state is null");
		}
	}

	public final void updateWorldPosition() {
		this.worldPos.set(this.toWorldX(this.screenPos.x), this.toWorldY(this.screenPos.y));
	}

	/**
	 * Screen X divided by display scale gives viewport units, which are scaled by zoom and offset
	 * by the view's left edge. With scale 1, width 800, zoom 2 and camera x 1000, x 200 gives 400
	 * + 200 = 600.
	 */
	private float toWorldX(final float x) {
		return (x / Game.display().getScaleX()) * this.owner.camera.zoom
				+ (this.owner.camera.position.x - (this.owner.camera.viewportWidth * this.owner.camera.zoom / 2));
	}

	/**
	 * Flipped because screen Y grows downward. With height 600, zoom 1, scale 1 and camera y 500,
	 * y 0 maps to 600 + 200 = 800, the top edge.
	 */
	private float toWorldY(final float y) {
		return (this.owner.camera.viewportHeight * this.owner.camera.zoom)
				- (y / Game.display().getScaleY()) * this.owner.camera.zoom
				+ (this.owner.camera.position.y - this.owner.camera.viewportHeight * this.owner.camera.zoom / 2);
	}
}
