/*
 * Click listener on a stake PvP invite. It opens a Yes/No confirm dialog whose text includes the
 * stake in points, passing StakeSendAction as the first action and StakeCancelAction as the
 * second.
 */
package pw.mirivia.net;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class StakeInviteClick extends ClickListener {
  final PvpConnection owner;
  /**
   * Appears only in the dialog text, between the stake and points labels, and is not passed to
   * either action.
   */
  private int stake;
  final String playerName;
  final String playerId;
  final String customMessage;

  StakeInviteClick(PvpConnection owner, int stake, String playerName, String playerId, String customMessage) {
    this.owner = owner;
    this.stake = stake;
    this.playerName = playerName;
    this.playerId = playerId;
    this.customMessage = customMessage;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    Game.ui().showConfirmDialog(Strings.PVP_INVITE_MESSAGE.get(), Strings.PVP_GO_.get() + " " + Strings.PVP_STAKE.get() + this.stake + Strings.PVP_PTS.get(), Strings.YES.get(), Strings.NO.get(), new StakeSendAction(this), new StakeCancelAction(this), null);
  }
}
