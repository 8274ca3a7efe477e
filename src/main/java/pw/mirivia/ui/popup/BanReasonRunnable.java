/*
 * Turns a player list dialog into ban-reason selection: it retitles the dialog, hides its scroll
 * list, shows its cw component, and stores the chosen player's name, tag and the "ban" state on
 * the dialog.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resource.Strings;

final class BanReasonRunnable
    implements Runnable
{
    private String targetName;
    private String targetTag;
    private PlayerListWindow dialog;

    BanReasonRunnable(PlayerListWindow playerlistwindow, String name, String tag)
    {
        dialog = playerlistwindow;
        targetName = name;
        targetTag = tag;
    }

    @Override
    public final void run()
    {
        dialog.titleLabel.setText(Strings.ADMINKA_CHOOSE_BAN_REASON.get());
        dialog.scroll.setVisible(false);
        dialog.cw.setVisible(true);
        dialog.lastName = targetName;
        dialog.lastId = targetTag;
        dialog.lastState = "ban";
    }
}
