package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.cell.PlayerCell;
import pw.mirivia.core.Game;
import pw.mirivia.net.PacketHandler;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;

/**
 * The in-game HUD of one game screen: the leaderboard the server sends, the player's score, the
 * room's timers and the team, challenge and duel panels, the chat and the lag warning. It is laid
 * out in the UI viewport and drawn over the world.
 */
public final class GameHud extends Group {

  /**
   * showLagWarning sets this many seconds and act counts it down by delta, so "LAG" shows for 3 s
   * after the last call.
   */
  private static final float LAG_WARNING_SECONDS = 3f;

  private final LeaderboardList leaderboard = new LeaderboardList();
  private final ProgressPanel challengePanel = new ProgressPanel();
  private final ProgressPanel duelPanel = new ProgressPanel();
  private final ChatBox chat = new ChatBox();
  /** The pointer to the coordinates of a chat line, and the buttons that send chat commands. */
  private final CoordinatePointer pointer = new CoordinatePointer();
  private final ImageActor coordsButton = new ImageActor(TextureAsset.COORDS.getRegion());
  /**
   * Teams "1" and "2"; every frame both show or hide together by isTeamChoice.
   */
  private final TextButton[] teamButtons = {teamButton("1"), teamButton("2")};
  /** The admin's player list (shown from permission level 1, packet 0x67) and the sticker picker. */
  private final ImageActor adminButton = new ImageActor(TextureAsset.SERVER_ADMIN_BUTTON.getRegion());
  private final ImageActor stickerButton = new ImageActor(TextureAsset.STICKER_BUTTON.getRegion());
  /** Whether the chat input is open; the input handler sets it. */
  public boolean chatOpen;
  private boolean spectateMode;
  private boolean connected;
  private int score;
  private long totalMass;
  private int teamMass;
  private int duelScore;
  private int duelMass;
  private int duelTeamMass;
  private int rank;
  private int disqualifyTimer;
  /**
   * Set at construction as well, so the timer counts from then until resetTimer.
   */
  private long timerStart = System.currentTimeMillis();
  private float lagWarning;
  private boolean rebootNotice;

  public GameHud() {
    adminButton.setVisible(false);
    adminButton.setOnClick(new ChatRefreshTask());
    addActor(adminButton);
    stickerButton.setOnClick(() -> Game.ui().showStickerPopup());
    addActor(stickerButton);
    // Draw order follows add order, though refresh sends the pointer behind all of these.
    addActor(chat);
    addActor(pointer);
    coordsButton.setOnClick(PacketHandler::sendCoordinatesChat);
    addActor(coordsButton);
    for (TextButton button : teamButtons) {
      addActor(button);
    }
    // Lays everything out once, before the first act or draw.
    refresh();
  }

  /** A button of the team choice (TEAMBASEDEFEND): it asks the server for that team. */
  private static TextButton teamButton(String team) {
    final TextButton button = new TextButton("Team " + team, Fonts.GAME, 22f, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
    button.setSize(160, 40);
    button.setOnClick(() -> PacketHandler.sendTeamCommand(team));
    button.setVisible(false);
    return button;
  }

  public LeaderboardList getLeaderboard() {
    return leaderboard;
  }

  public ProgressPanel getChallengePanel() {
    return challengePanel;
  }

  public ProgressPanel getDuelPanel() {
    return duelPanel;
  }

  public ChatBox getChat() {
    return chat;
  }

  public ChatBox getChatView() {
    return chat;
  }

  public Actor getAdminButton() {
    return adminButton;
  }

  public void setSpectateMode(boolean spectateMode) {
    this.spectateMode = spectateMode;
  }

  public boolean isSpectateMode() {
    return spectateMode;
  }

  /**
   * Whether the game socket was open at the last frame; a socket closing under the game counts
   * until its close is handled, which reads this.
   */
  public boolean isConnected() {
    return connected;
  }

  /** Seconds since the server's last cell update. */
  public float getPing() {
    // Milliseconds to seconds: 1500 ms since the last update reads as 1.5.
    return (System.currentTimeMillis() - Game.getConnection().getLastPingTime()) / 1000f;
  }

  public void showLagWarning() {
    lagWarning = LAG_WARNING_SECONDS;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public void setTotalMass(long totalMass) {
    this.totalMass = totalMass;
  }

  public void setTeamMass(int teamMass) {
    this.teamMass = teamMass;
  }

  public void setDuelScore(int duelScore) {
    this.duelScore = duelScore;
  }

  public void setDuelMass(int duelMass) {
    this.duelMass = duelMass;
  }

  public void setDuelTeamMass(int duelTeamMass) {
    this.duelTeamMass = duelTeamMass;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }

  public void setDisqualifyTimer(int seconds) {
    this.disqualifyTimer = seconds;
  }

  /** The disqualify timer counts from now. */
  public void resetTimer() {
    timerStart = System.currentTimeMillis();
  }

  /** The team markers of the leaderboard changed (TEAMBASEDEFEND). */
  public void refreshTeams() {
    leaderboard.teams = Game.getConnection().isTeamsVisible();
  }

  /** Lays the HUD out for the viewport's size. */
  public void refresh() {
    final OrthographicCamera camera = Game.getRenderer().getUiCamera();
    setSize(camera.viewportWidth, camera.viewportHeight);
    chat.setBounds(10, 60, 500, 200);
    coordsButton.setBounds(515, 60, 40, 40);
    stickerButton.setBounds(560, 60, 40, 40);
    adminButton.setBounds(605, 60, 40, 40);
    pointer.toFront();
    for (int i = 0; i < teamButtons.length; i++) {
      // Two buttons 160 wide, 10 apart and centred: in a viewport 800 wide they sit at x 235 and
      // 405.
      teamButtons[i].setPosition(camera.viewportWidth / 2 + (i - teamButtons.length / 2f) * 170 + 5, camera.viewportHeight - 120);
    }
  }

  /** A new round: the panels and the scores start again. */
  public void reset() {
    // Only the leaderboard's lines clear; the best place it recorded is kept.
    leaderboard.clear();
    challengePanel.setTitle("");
    duelPanel.setTitle("");
    score = 0;
    totalMass = 0;
    rank = 0;
  }

  public void updateLayout() {
    refresh();
  }

  public void rebuild() {
    refresh();
  }

  public void updateStyle() {
    refresh();
  }

  /** The panel over the game takes the keyboard: the chat input closes. */
  public void pause() {
    chatOpen = false;
    chat.hideInput();
  }

  /** Back in the game after another screen: laid out again for the window. */
  public void resume() {
    refresh();
  }

  /** The leaderboard's record of the player's best place on this server. */
  public LeaderboardList getBestRecord() {
    return leaderboard;
  }

  /** Points from the player to the coordinates of a chat line. */
  public void showCoordinates(int x, int y) {
    pointer.setCoords(x, y);
    pointer.setVisible(true);
  }

  /** The split button of a phone's HUD; while spectating the touch is left to the game. */
  boolean onPrimaryTouchDown() {
    if (spectateMode) {
      return false;
    }
    Game.controller().sendSpaceAction();
    return true;
  }

  void onPrimaryTouchUp() {
  }

  /** The eject (W) button of a phone's HUD. */
  boolean onSecondaryTouchDown() {
    if (spectateMode) {
      return false;
    }
    PacketHandler.sendSpectate();
    return true;
  }

  void onSecondaryTouchUp() {
  }

  /** The server announced a reboot (packet 0x6a). */
  public void scheduleReboot() {
    rebootNotice = true;
  }

  @Override
  public void act(float delta) {
    super.act(delta);
    connected = Game.getConnection().isConnected() || Game.getConnection().isClosing();
    adminButton.setVisible(Game.getConnection().getGameState().getPermissionLevel() > 0);
    for (TextButton button : teamButtons) {
      button.setVisible(Game.getConnection().isTeamChoice());
    }
    // Clamped at 0, so the draw check lagWarning > 0 ends exactly when the time runs out.
    lagWarning = Math.max(0f, lagWarning - delta);
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    final float width = getWidth();
    final float height = getHeight();
    // The leaderboard backdrop is drawn at 60% alpha; the colour goes back to white so later draws
    // are opaque.
    batch.setColor(1f, 1f, 1f, 0.6f);
    // A 250 by 300 backdrop 10 from the right and top edges; its centre, width - 135, is where the
    // lines are centred.
    batch.draw(TextureAsset.LEADERBOARD.getRegion(), width - 260, height - 310, 250, 300);
    batch.setColor(Color.WHITE);
    leaderboard.draw(width - 135, height - 30);

    // Shows the larger of the cells' summed score and the server's, cut to an int.
    Fonts.GAME.draw(Strings.TOTAL_SCORE.get() + ": " + (int) Math.max(PlayerCell.getSumScore(), score), 24, Color.WHITE, 10, 40, Align.left);
    if (rank > 0) {
      Fonts.GAME.draw("#" + rank, 24, Color.WHITE, 10, 70, Align.left);
    }
    if (Game.getConnection().getGameState().getTimeLeft() > 0) {
      Fonts.GAME.draw(Strings.DQ_XTIME.get() + ": " + Game.getConnection().getGameState().getTimeLeft(), 22, Color.WHITE, width / 2, height - 20, Align.center);
    }
    if (disqualifyTimer > 0) {
      // Whole seconds left: a 60 s timer 12.5 s after resetTimer gives 60 - 12 = 48, and it is
      // shown no lower than 0.
      final long left = disqualifyTimer - (System.currentTimeMillis() - timerStart) / 1000;
      Fonts.GAME.draw(String.valueOf(Math.max(0, left)), 22, Color.ORANGE, width / 2, height - 50, Align.center);
    }
    // An empty title hides a panel; reset empties both.
    if (challengePanel.title.length() > 0) {
      challengePanel.draw(10, height - 20, totalMass, teamMass);
    }
    if (duelPanel.title.length() > 0) {
      duelPanel.draw(10, height - 80, duelMass, duelTeamMass);
    }
    if (spectateMode) {
      Fonts.GAME.draw(Strings.SPECTATE.get(), 24, Color.WHITE, width / 2, 40, Align.center);
    }
    if (rebootNotice) {
      Fonts.GAME.draw("Server reboot", 22, Color.ORANGE, width / 2, height - 80, Align.center);
    }
    if (lagWarning > 0) {
      Fonts.GAME.draw("LAG", 30, Color.RED, width / 2, height / 2 + 100, Align.center);
    }
    // Child actors draw last, over the HUD's text and backdrop.
    super.draw(batch, parentAlpha);
  }

  /** The leaderboard lines the server sends, by position. */
  public static final class LeaderboardList {

    /**
     * Slots 0 to 9; the setters ignore any index outside them.
     */
    private static final int SIZE = 10;
    private final String[] texts = new String[SIZE];
    private final int[] statuses = new int[SIZE];
    private final int[] spectatingIds = new int[SIZE];
    private final String[] countries = new String[SIZE];
    private boolean teams;
    /**
     * Stays 9999 until the nick appears and only ever decreases; clear leaves it alone.
     */
    private int best = 9999;

    public synchronized void clear() {
      for (int i = 0; i < SIZE; i++) {
        texts[i] = null;
        statuses[i] = 0;
        // clear sets every spectated id to -1, not 0.
        spectatingIds[i] = -1;
        countries[i] = null;
      }
    }

    public synchronized void setText(int index, String text) {
      if (index >= 0 && index < SIZE) {
        texts[index] = text;
        // Records the 1-based place, only while PlayerCell.hasNoFrames() is false.
        if (text.equals(PlayerCell.getCurrentLogin()) && !PlayerCell.hasNoFrames()) {
          best = Math.min(best, index + 1);
        }
      }
    }

    public synchronized void setStatus(int index, int status) {
      if (index >= 0 && index < SIZE) {
        statuses[index] = status;
      }
    }

    public synchronized void setSpectatingId(int index, int id) {
      if (index >= 0 && index < SIZE) {
        spectatingIds[index] = id;
      }
    }

    public synchronized void setCountry(int index, String country) {
      if (index >= 0 && index < SIZE) {
        countries[index] = country;
      }
    }

    /** The best place the player's nick has had on the board; 9999 when none. */
    public synchronized int getBestPosition() {
      return best;
    }

    synchronized void draw(float centerX, float top) {
      float y = top;
      for (int i = 0; i < SIZE; i++) {
        if (texts[i] != null) {
          // Empty slots leave no gap: each drawn line moves down 27 and keeps its slot's number.
          // In team mode every line is gold.
          Fonts.GAME.draw((i + 1) + ". " + texts[i], 20, teams ? Color.GOLD : Color.WHITE, centerX, y, Align.center);
          y -= 27;
        }
      }
    }
  }

  /** A challenge or duel panel: a title and a progress in percent. */
  public static final class ProgressPanel {

    private String title = "";
    private int percent;
    private int value;

    public void setTitle(String title) {
      this.title = title;
    }

    public void setProgress(int percent, int value) {
      this.percent = percent;
      this.value = value;
    }

    void draw(float x, float top, long mass, int teamMass) {
      // For example "Duel  50%  3  1200 / 3000" for percent 50, value 3, mass 1200 and team mass
      // 3000.
      Fonts.GAME.draw(title + "  " + percent + "%  " + value + "  " + mass + " / " + teamMass, 20, Color.WHITE, x, top, Align.left);
    }
  }
}
