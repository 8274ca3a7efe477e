package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

/**
 * Flips the food-animation setting; the window has no method for it.
 */
final class FoodAnimationOwnerListener implements Runnable {
    private SettingsWindow screen;
    FoodAnimationOwnerListener(SettingsWindow screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
        // Writes back the inverse of the current value, then refreshes the options so they show
        // the new state.
        Game.settings().setFoodAnimation(!Game.settings().isFoodAnimation());
        screen.refreshOptions();
    }
}
