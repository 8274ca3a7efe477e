package pw.mirivia.input;

import com.badlogic.gdx.n;

/**
 * A callback with an empty body, used as the listener for the platform text input in
 * GameInputHandler.
 */
final class NoOpTask implements n {
    @Override
    public final void a() {}
}
