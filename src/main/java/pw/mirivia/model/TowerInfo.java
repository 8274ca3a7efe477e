package pw.mirivia.model;

/**
 * The player's progress in the challenge tower, from "tower" of the tower data: his level, the
 * step (phase) he is on within it, and when he played last. Step 0 means the level is just won.
 */
public final class TowerInfo {

  private int level;
  private int phase;
  /**
   * Only stored and printed by toString; nothing reads it back.
   */
  private float lastPlayTime;

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  /**
   * Returns phase: step and phase are one value. 0 means the level was just won.
   */
  public int getStep() {
    return phase;
  }

  public void setPhase(int phase) {
    this.phase = phase;
  }

  public void setLastPlayTime(float lastPlayTime) {
    this.lastPlayTime = lastPlayTime;
  }

  /** The count the main menu shows beside the account: the tower level. */
  public int getCount() {
    return level;
  }

  @Override
  public String toString() {
    return "TowerInfo [level=" + level + ", phase=" + phase + ", lastplaytime=" + lastPlayTime + "]";
  }
}
