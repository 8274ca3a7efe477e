/*
 * Declines the clicked player's stake invite with a display label, then hides the prompt, through
 * the same declineInvite call that InviteSendAction makes.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

final class StakeCancelAction implements Runnable {
  private StakeInviteClick stakeClick;

  StakeCancelAction(StakeInviteClick stakeClick) {
    this.stakeClick = stakeClick;
  }

  @Override
  public final void run() {
    String label = this.stakeClick.playerName + "(" + this.stakeClick.playerId + ")";
    // The label is "name(id)" unless customMessage is non-empty, and playerId must parse as an
    // int.
    if(this.stakeClick.customMessage.length() > 0) {
      label = this.stakeClick.customMessage;
    }

    this.stakeClick.owner.declineInvite(Integer.valueOf(this.stakeClick.playerId).intValue(), label);
    Game.ui().hidePrompt();
  }
}
