package pw.mirivia.ui.popup.view;

/** The cropper's OK: hands the framed part of the texture to the callback. */
final class CropAction implements Runnable {

  private final TextureView view;

  CropAction(TextureView view) {
    this.view = view;
  }

  @Override
  public void run() {
    // This does not close the cropper; nothing here removes it.
    view.callback.onSelected(view.getSelection());
  }
}
