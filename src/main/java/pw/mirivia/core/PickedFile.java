package pw.mirivia.core;

/** A file the user picked: its bytes, and whether it could be read. */
public final class PickedFile {

  /**
   * Null until setData is called; ScreenManager reads it only when isValid is true.
   */
  private byte[] data;
  private boolean valid;

  public byte[] getData() {
    return data;
  }

  public void setData(byte[] data) {
    this.data = data;
  }

  public boolean isValid() {
    return valid;
  }

  public void setValid(boolean valid) {
    this.valid = valid;
  }
}
