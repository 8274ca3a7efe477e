package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the food-rotation setting; the window has no method for it.
 */
final class FoodRotationOwnerListener implements Runnable {
    private SettingsWindow screen;
    FoodRotationOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Writes back the inverse of the current value, then refreshes the options so they show
        // the new state.
        Game.settings().setFoodRotation(!Game.settings().isFoodRotation());
        screen.refreshOptions();
    }
}
