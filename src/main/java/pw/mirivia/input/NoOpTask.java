/*
 * Text input listener that ignores both entered text and cancellation.
 */
package pw.mirivia.input;

import com.badlogic.gdx.Input;

final class NoOpTask implements Input.TextInputListener {
    @Override
    public final void input(String text) {}

    @Override
    public final void canceled() {}
}
