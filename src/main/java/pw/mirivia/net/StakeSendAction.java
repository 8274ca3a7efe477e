/*
 * Sends a stake reply for the clicked player's id with a display label.
 */
package pw.mirivia.net;

final class StakeSendAction implements Runnable {
  private StakeInviteClick stakeClick;

  StakeSendAction(StakeInviteClick stakeClick) {
    this.stakeClick = stakeClick;
  }

  @Override
  public final void run() {
    // Builds the same "name(id)" or customMessage label as the decline paths.
    String label = this.stakeClick.playerName + "(" + this.stakeClick.playerId + ")";
    if(this.stakeClick.customMessage.length() > 0) {
      label = this.stakeClick.customMessage;
    }

    // Unlike the decline paths, this leaves the prompt open.
    this.stakeClick.owner.sendStake(Integer.valueOf(this.stakeClick.playerId).intValue(), label);
  }
}
