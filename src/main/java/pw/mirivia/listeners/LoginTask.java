/*
 * Runnable that logs the account in with the stored name and password, passing false as the third
 * login argument.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Game;

public final class LoginTask implements Runnable {

    private String name;
    private String password;


    public LoginTask(String name, String password) {
        this.name = name;
        this.password = password;
    }


    @Override
    public final void run() {
        Game.getAccount().login(this.name, this.password, false);
    }

}
