package pw.mirivia.listeners;

import pw.mirivia.core.Game;

/**
 * Runnable that logs in with the name and password it captured when built.
 */
final class LoginTask implements Runnable {

    private String name;
    private String password;


    LoginTask(String name, String password) {
        this.name = name;
        this.password = password;
    }


    @Override
    public final void run() {
        Game.screens().login(this.name, this.password);
    }

}
