/*
 * Models player-type cells and keeps static statistics that all of them share. Each update of a
 * non-following cell adds its position, radius and target mass to running sums and counters. When
 * the game state's count() is above zero, those sums are also split into glowing and non-glowing
 * groups. updateSkin then divides the sums in place into averages and centres the camera once per
 * round. resetStats must zero the sums before each pass, and resetRound clears per-round state
 * such as the camera-centred flag, the best score and the active cell.
 */
package pw.mirivia.cell;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import pw.mirivia.model.TowerInfo;
import pw.mirivia.core.Game;
import pw.mirivia.listeners.ConnectionScreen;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.chat.GameHud;

public final class PlayerCell extends Cell {

  /**
   * Running sum of the positions of every contributing cell in this pass; updateSkin overwrites it
   * with the average, so it is a sum only until then.
   */
  private static Vector2 allPosSum = new Vector2();
  /**
   * Same as allPosSum, but only for glowing cells and only while the game state count() is above
   * zero.
   */
  private static Vector2 leaderPosSum = new Vector2();
  /**
   * Same as allPosSum, for non-glowing cells under the same count() condition.
   */
  private static Vector2 otherPosSum = new Vector2();
  private static float sumMass;
  private static float sumScore;
  /**
   * Highest sumScore seen by updateSkin since the last resetRound.
   */
  private static float maxScore;
  /**
   * Number of cells added to allPosSum since the last resetStats; it is the divisor for that
   * average.
   */
  private static int frameCount;
  private static int leaderCount;
  private static int otherCount;
  private static int lastValue;
  private static int storedValue;
  /**
   * Set once the camera has been snapped in this round; only resetRound clears it.
   */
  private static boolean centerSet;
  /**
   * False until the first contributing update after resetPasswordChecked, which gates the one-time
   * login handling.
   */
  private static boolean passwordChecked;
  private static boolean storedFlag;
  private static Cell mainConnection;
  private static String currentLogin = "";
  /**
   * Most recent cell whose update saw isActive(); cleared when that cell leaves the world and by
   * resetRound.
   */
  private static Cell activeInstance;
  private static TowerInfo activeBot;
  /**
   * Position returned by getExtraPosition; it follows either the camera or the cell, depending on
   * glow and camera lock.
   */
  private Vector2 targetPos;

  public PlayerCell(int id, float x, float y, boolean isVirus, float mass, Color color, String name) {
    super(id, x, y, isVirus, mass, color, CellType.PLAYER, name);
    System.currentTimeMillis();
    // Starts at the spawn point, so getExtraPosition has a value before the first update.
    this.targetPos = new Vector2(x, y);
  }

  @Override
  public final void update(float delta) {
    super.update(delta);
    // Following cells add nothing to the shared statistics and skip the login check.
    if(!this.isFollowing()) {
      if(this.isActive()) {
        // If several cells are active, the last one updated in the pass wins.
        activeInstance = this;
      }

      // Ends the pass holding the texture id of the last cell updated.
      lastValue = this.getTextureId();
      allPosSum.x += this.getX();
      allPosSum.y += this.getY();
      // sumMass accumulates radii, while sumScore below accumulates target masses.
      sumMass += this.getRadius();
      sumScore += (float)this.getTargetMass();
      ++frameCount;
      // The group split happens only while count() is positive; otherwise the leader and other
      // sums stay zero.
      if(Game.getConnection().getGameState().count() > 0) {
        if(this.isGlowing()) {
          leaderPosSum.x += this.getX();
          leaderPosSum.y += this.getY();
          ++leaderCount;
          // A glowing cell tracks the locked camera, and tracks itself when the camera is
          // unlocked.
          if(Game.getCamera().isLocked()) {
            this.targetPos.set(Game.getCamera().getPosition());
          } else {
            this.targetPos.set(this.getPosition());
          }
        } else {
          otherPosSum.x += this.getX();
          otherPosSum.y += this.getY();
          ++otherCount;
          // While the camera is locked, a non-glowing cell keeps its last target instead of
          // following the camera.
          if(!Game.getCamera().isLocked()) {
            this.targetPos.set(this.getPosition());
          }
        }
      }

      if(!passwordChecked) {
        // A cell named with either error text leaves the account's login error in place; any other
        // name clears it.
        if(!this.getName().equals("Wrong password") && !this.getName().equals("Bad clan pass")) {
          Game.getAccount().clearLoginError();
        }

        passwordChecked = true;
        // The name becomes the login even when it is one of the error texts, and it drives the
        // pack lookup.
        setCurrentLogin(this.getName());
        ConnectionScreen screen;
        if((screen = Game.screens().getConnectionScreen()) != null) {
          screen.getStatusView().refresh();
        }
      }

    }
  }

  @Override
  public final void removeFromWorld() {
    super.removeFromWorld();
    // Clears the shared reference only when it points at this cell, so removing any other cell
    // keeps it.
    if(activeInstance == this) {
      activeInstance = null;
    }

  }

  @Override
  public final boolean isSpecial() {
    return true;
  }

  @Override
  public final Vector2 getExtraPosition() {
    return this.targetPos;
  }

  // Turns the collected position sums into averages and centres the camera once per round.
  public static void updateSkin() {
    if(Game.getConnection().getGameState().count() > 0) {
      if(leaderCount > 0) {
        // Divides in place, so a second call before resetStats would divide again. Example: cells
        // at (100,0) and (300,200) sum to (400,200) with a count of 2, giving (200,100).
        leaderPosSum.x /= (float)leaderCount;
        leaderPosSum.y /= (float)leaderCount;
        // The leader average takes precedence: it sets centerSet, so the all-cells average below
        // does not move the camera again.
        if(!centerSet) {
          centerSet = true;
          Game.getCamera().snapTo(leaderPosSum.x, leaderPosSum.y);
          Game.getCamera().setTarget(leaderPosSum.x, leaderPosSum.y);
        }
      }

      if(otherCount > 0) {
        otherPosSum.x /= (float)otherCount;
        otherPosSum.y /= (float)otherCount;
      }
    }

    if(frameCount > 0) {
      allPosSum.x /= (float)frameCount;
      allPosSum.y /= (float)frameCount;
      if(!centerSet) {
        centerSet = true;
        Game.getCamera().snapTo(allPosSum.x, allPosSum.y);
        Game.getCamera().setTarget(allPosSum.x, allPosSum.y);
      }
    }

    // sumScore is this pass's total target mass, and maxScore keeps its peak across the round.
    if(sumScore > maxScore) {
      maxScore = sumScore;
    }

    // Highlights only when auto zoom is on and an active cell was recorded.
    if(activeInstance != null && Game.getConnection().getGameState().isAutoZoom()) {
      activeInstance.highlight();
    }

  }

  /**
   * Must run before each accumulation pass; maxScore, centerSet and the login state survive it.
   */
  public static void resetStats() {
    allPosSum.set(0.0F, 0.0F);
    leaderPosSum.set(0.0F, 0.0F);
    otherPosSum.set(0.0F, 0.0F);
    sumMass = 0.0F;
    sumScore = 0.0F;
    frameCount = 0;
    leaderCount = 0;
    otherCount = 0;
  }

  /**
   * Leaves the sums alone; resetting centerSet lets the next updateSkin snap the camera again.
   */
  public static void resetRound() {
    maxScore = 0.0F;
    centerSet = false;
    activeInstance = null;
    activeBot = null;
    GameHud session;
    if((session = Game.screens().getSession()) != null) {
      session.reset();
    }

  }

  /**
   * Holds a sum during a pass and an average after updateSkin, as do the two getters below.
   */
  public static Vector2 getAllPosSum() {
    return allPosSum;
  }

  public static Vector2 getLeaderPosSum() {
    return leaderPosSum;
  }

  public static Vector2 getOtherPosSum() {
    return otherPosSum;
  }

  public static float getSumMass() {
    return sumMass;
  }

  public static float getSumScore() {
    return sumScore;
  }

  public static float getMaxScore() {
    return maxScore;
  }

  public static int getFrameCount() {
    return frameCount;
  }

  public static boolean isCenterSet() {
    return centerSet;
  }

  public static boolean hasNoFrames() {
    return frameCount == 0;
  }

  public static Cell getMainConnection() {
    return mainConnection;
  }

  public static void setMainConnection(Cell connection) {
    mainConnection = connection;
  }

  /**
   * Makes the next contributing update repeat the login handling.
   */
  public static void resetPasswordChecked() {
    passwordChecked = false;
  }

  public static String getCurrentLogin() {
    return currentLogin;
  }

  /**
   * A found pack with a non-zero size sets storedFlag true and storedValue to that size (size 5
   * gives true and 5). Size 0 gives false and 0. No matching pack gives false and leaves
   * storedValue unchanged. With no pack registry at all, both are left untouched.
   */
  public static void setCurrentLogin(String login) {
    currentLogin = login;
    if(Game.getPacks() == null) {
      return;
    }

    Pack pack;
    if((pack = Game.getPacks().findPack(login)) != null) {
      if(storedFlag = pack.getSize() != 0) {
        storedValue = pack.getSize();
        return;
      }

      storedValue = 0;
      return;
    }

    storedFlag = false;
  }

  public static boolean hasActiveBot() {
    return activeBot != null;
  }

  public static void stopBot() {
    if(activeBot != null) {
      // Logs only when a bot was set, but the clearing below always happens.
      Gdx.app.log("Bot", "disabled");
    }

    activeBot = null;
  }

  public static void noOp() {
  }

  public static Cell getActiveInstance() {
    return activeInstance;
  }

  public static boolean hasStoredFlag() {
    return storedFlag;
  }

  public static int getLastValue() {
    return lastValue;
  }

  public static int getStoredValue() {
    return storedValue;
  }

  public static void setStoredValue(int value) {
    storedValue = value;
  }

}
