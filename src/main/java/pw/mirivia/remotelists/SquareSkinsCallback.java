/*
 * Runnable that re-runs the square skins download through the NicksUpdater held by its
 * SquareSkinsHandler.
 */
package pw.mirivia.remotelists;

final class SquareSkinsCallback implements Runnable {
    private SquareSkinsHandler owner;

    SquareSkinsCallback(SquareSkinsHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.refreshSquareSkins();
    }
}
