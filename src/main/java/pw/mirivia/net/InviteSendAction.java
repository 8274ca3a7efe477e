/*
 * Declines the clicked player's invite with a display label, then hides the prompt.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

final class InviteSendAction implements Runnable {
  private InviteClick inviteClick;

  InviteSendAction(InviteClick inviteClick) {
    this.inviteClick = inviteClick;
  }

  @Override
  public final void run() {
    String label = this.inviteClick.playerName + "(" + this.inviteClick.playerId + ")";
    // The label defaults to name and id, for example "P(42)". A non-empty customMessage replaces
    // it, so customMessage must not be null.
    if(this.inviteClick.customMessage.length() > 0) {
      label = this.inviteClick.customMessage;
    }

    this.inviteClick.owner.declineInvite(Integer.valueOf(this.inviteClick.playerId).intValue(), label);
    Game.ui().hidePrompt();
  }
}
