/*
 * Handles clicks on an admin action button in the player list window. On click it builds a
 * confirmation text from the owner's last selected state, id and name plus this listener's reason,
 * then opens a confirm dialog. Each of the dialog's three callbacks receives this listener.
 * Hovering swaps the button to the blue background, and leaving restores the plain one.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Objects;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextButton;

final class AdminActionListener extends ClickListener {

    final PlayerListWindow owner;
    private String reason;
    final int actionType;
    private TextButton button;

    AdminActionListener(PlayerListWindow owner, String reason, int type, TextButton button) {
        this.owner = owner;
        this.reason = reason;
        this.actionType = type;
        this.button = button;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {

        String message = Strings.ADMINKA_ACTION.getText();
        // Any state other than "kick", including null, gets the ban wording.
        if (Objects.equals(owner.lastState, "kick"))
            message += Strings.ADMINKA_KICK.getText();
        else message += Strings.ADMINKA_BAN.getText();
        message += "\n";
        message += Strings.ADMINKA_PLAYER.getText() + owner.lastId;
        message += "\n";
        message += Strings.ADMINKA_NAME.getText() + owner.lastName;
        message += "\n";
        message += Strings.ADMINKA_REASON + reason.toLowerCase();
        // When the selected id equals pidsel, the built text is replaced by the self-kick message,
        // or by the self-ban message when the state is "ban".
        if (Objects.equals(owner.lastId, owner.pidsel)) {
            message = Strings.KICK_SELF.getText();
            if (Objects.equals(owner.lastState, "ban"))
                message = Strings.BAN_SELF.getText();
        }
        // The callbacks get this listener rather than its values, so they read owner and
        // actionType when they run.
        Game.ui().showConfirmDialog(Strings.ADMINKA_CONFIRM.getText(), message,
                Strings.ADMINKA_YES.getText(), Strings.ADMINKA_NO.getText(),
                new AdminCommandTask(this), new ExitAdminkaAction(this), new ResetAdminPanelAction(this));

    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        button.setRegion(TextureAsset.DONATE_EMPTY_BG_BLUE_BUTTON.getRegion());
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        button.setRegion(TextureAsset.DONATE_EMPTY_BG_BUTTON.getRegion());
    }
}
