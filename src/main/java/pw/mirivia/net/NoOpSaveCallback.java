/*
 * Save callback whose onDone does nothing, for requests needing no follow-up.
 */
package pw.mirivia.net;

final class NoOpSaveCallback implements SaveCallback {
    @Override
    public final void onDone() {

    }
}
