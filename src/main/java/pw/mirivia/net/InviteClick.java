/*
 * Click listener on a PvP invite that opens a Yes/No confirm dialog and gives it two actions:
 * InviteCancelAction cancels the invite and InviteSendAction declines it with a label.
 */
package pw.mirivia.net;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class InviteClick extends ClickListener {
  final PvpConnection owner;
  final String playerId;
  final String playerName;
  final String customMessage;

  InviteClick(PvpConnection owner, String playerId, String playerName, String customMessage) {
    this.owner = owner;
    this.playerId = playerId;
    this.playerName = playerName;
    this.customMessage = customMessage;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    // The cancel action comes before the send action, while the stake dialog passes its two
    // actions in the other order.
    Game.ui().showConfirmDialog(Strings.PVP_INVITE_MESSAGE.get(), Strings.PVP_GO_.get(), Strings.YES.get(), Strings.NO.get(), new InviteCancelAction(this), new InviteSendAction(this), null);
  }
}
