package pw.mirivia.listeners;

import pw.mirivia.core.Services;

/**
 * Accept in the EULA dialog: the answer is kept, so the dialog is not asked again; the player's
 * notification consent is on.
 */
final class EulaAcceptListener implements Runnable {
  @Override
  public void run() {
    // The answer and the consent are separate settings, and both are set here.
    Services.settings().setConsentAnswered(true);
    Services.settings().enableConsent();
    Services.ui().hidePrompt();
  }
}
