/*
 * Runnable that UserAccount's constructor posts to log in with the stored id and password. It goes
 * through requestList when the settings pick the backup server and through login otherwise, then
 * sets autoMode.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

final class AutoLoginTask implements Runnable {
    private UserAccount account;

    AutoLoginTask(UserAccount account_) {
        account = account_;
    }

    @Override
    public final void run() {
        if (Game.getSettings().isBackupServer()) {
            account.requestList(Game.getSettings().getUserId(), Game.getSettings().getPassword(), true);
        } else {
            account.login(Game.getSettings().getUserId(), Game.getSettings().getPassword(), true);
        }
        account.autoMode = true;
    }
}
