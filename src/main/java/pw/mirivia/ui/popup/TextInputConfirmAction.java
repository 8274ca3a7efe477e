package pw.mirivia.ui.popup;

/**
 * OK in the text input window.
 */
final class TextInputConfirmAction implements Runnable {
  private final TextInputWindow window;

  TextInputConfirmAction(TextInputWindow window) {
    this.window = window;
  }

  @Override
  public void run() {
    // Closing the window and handing over the text both happen in confirm.
    window.confirm();
  }
}
