/*
 * Runnable that cancels the PvP invite for the clicked player's numeric id.
 */
package pw.mirivia.net;

final class InviteCancelAction implements Runnable {
  private InviteClick inviteClick;

  InviteCancelAction(InviteClick inviteClick) {
    this.inviteClick = inviteClick;
  }

  @Override
  public final void run() {
    // playerId is text, so Integer.valueOf throws NumberFormatException when it is not a number.
    this.inviteClick.owner.cancelInvite(Integer.valueOf(this.inviteClick.playerId).intValue());
  }
}
