package pw.mirivia.listeners;

import com.badlogic.gdx.c.a.b.ServerGroup;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

/**
 * The list of game modes that the main menu's Play opens: the picture and title of each mode that
 * has servers to show, and the players online in total; a pick opens that mode's servers.
 */
public final class ServerSelectScreen extends BaseScreen {
  /**
   * Tiles per row. Only modes that get a tile count toward it, so a skipped mode leaves no gap: 6
   * listed modes give a row of 4, then a row of 2.
   */
  private static final int MODES_PER_ROW = 4;

  /** The mode picked last; {@link ServerSelectTask} opens its servers. */
  ServerGroup selectedServer;
  private TextButton backButton;
  private TextButton title;
  private ImageActor settingsButton;
  private TextLabel onlineLabel;
  private ScrollPane scrollPane;
  private Table modeTable;

  @Override
  public void initUi() {
    // The list is loaded anew, so the modes and their servers show the players online now; the
    // screen waits until it has finished loading.
    Game.servers().requestServers();
    while (Game.servers().isServersLoading()) {
    }
    // A null list means loading failed. The screen goes back and posts the connection error to the
    // main thread before any widget is built.
    if (Game.servers().getServers() == null) {
      Game.navigator().goBack(false);
      MainThread.post(new ConnectionErrorTask());
      return;
    }
    // Runs only once the list has loaded, so a failed load leaves the stage empty.
    super.initUi();
    // The online counts of the servers come from the realtime-info socket while the lists are shown.
    Game.getConnection().startRealtimeInfo();
    // Placed 15 px from the left, and 20 px below the top edge by the height of its own texture.
    backButton = new TextButton("<", Fonts.MENU, 60f, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion(), 15f,
        camera.viewportHeight - TextureAsset.BACK_BUTTON.getRegion().getRegionHeight() - 20f);
    backButton.setOnClick(new BackToMenuTask(this));
    title = new TextButton(Strings.CHOOSE_GAME_MODE.get(), Fonts.MENU, 40f, Colors.TITLE,
        TextureAsset.GLOW.getRegion(), 0f, camera.viewportHeight - 100f);
    title.setClickable(false);
    title.setSize(camera.viewportWidth, 100f);
    settingsButton = new ImageActor(TextureAsset.SETTINGS.getRegion());
    settingsButton.setSize(65f, 65f);
    // 10 px in from the right edge, 20 px down from the top, measured by the button's own 65 px
    // size.
    settingsButton.setPosition(camera.viewportWidth - settingsButton.getWidth() - 10f,
        camera.viewportHeight - settingsButton.getHeight() - 20f);
    settingsButton.setOnClick(new HomeMenuTask());
    // At y -4 along the bottom, across the whole viewport width. Alignment 1 centres the text.
    onlineLabel = new TextLabel(Game.getConnection().getOnlineText(), Fonts.MENU, 28f, Colors.FOOTER, 0f, -4f);
    onlineLabel.setWidth(camera.viewportWidth);
    onlineLabel.setAlignment(1);
    stage.addActor(title);
    stage.addActor(backButton);
    stage.addActor(settingsButton);
    stage.addActor(onlineLabel);

    // A mode is listed when the server list shows it at least one server (GameServerScreen's list).
    modeTable = new Table();
    modeTable.top();
    Array modes = Game.servers().getModes();
    int listed = 0;
    for (int i = 0; i < modes.size; i++) {
      ServerGroup mode = (ServerGroup) modes.get(i);
      Array servers = Game.servers().getSortedServers(mode);
      // A mode whose sorted list is null or empty gets no tile.
      if (servers == null || servers.size == 0) {
        continue;
      }
      ImageActor picture = new ImageActor(modeTexture(mode.getId()).getRegion());
      picture.setSize(128f, 128f);
      picture.setOnClick(new ModeClickListener(this, mode));
      TextLabel name = new TextLabel(mode.getTitle(), Fonts.MENU, 24f, Colors.TITLE);
      name.setAlignment(1);
      Table tile = new Table();
      tile.add(picture).size(128f);
      tile.row();
      tile.add(name).width(200f);
      modeTable.add(tile).pad(15f);
      // Pre-increment, so the row breaks after the 4th, 8th, … tile, right after listed reaches 4,
      // 8, ….
      if (++listed % MODES_PER_ROW == 0) {
        modeTable.row();
      }
    }
    // The challenges (tower) of a logged-in player come last.
    if (Game.getAccount().isReady()) {
      ImageActor picture = new ImageActor(TextureAsset.CHALLENGE_STAR.getRegion());
      picture.setSize(128f, 128f);
      picture.setOnClick(Game.screens()::showChallenges);
      TextLabel name = new TextLabel(Strings.CHALLENGES.get(), Fonts.MENU, 24f, Colors.TITLE);
      name.setAlignment(1);
      Table tile = new Table();
      tile.add(picture).size(128f);
      tile.row();
      tile.add(name).width(200f);
      modeTable.add(tile).pad(15f);
    }
    scrollPane = new ScrollPane(modeTable);
    // Fills the space from 30 px above the bottom (over the online label) to 100 px below the top
    // (under the title). A 720 px viewport gives 590 px.
    scrollPane.setBounds(0f, 30f, camera.viewportWidth, camera.viewportHeight - 130f);
    // Only vertical scrolling. Scroll focus lets the wheel scroll the list without the pointer
    // over it.
    scrollPane.setScrollingDisabled(true, false);
    stage.addActor(scrollPane);
    stage.setScrollFocus(scrollPane);
  }

  @Override
  public void render(float delta) {
    // The total comes in through the realtime-info socket.
    onlineLabel.setText(Game.getConnection().getOnlineText());
    super.render(delta);
  }

  @Override
  protected void onGameReady() {
    Game.navigator().goBack(false);
  }

  /** The picture of a mode, by its id in the server list. */
  private static TextureAsset modeTexture(String id) {
    switch (id) {
      case "PVP": return TextureAsset.MODE_PVP;
      case "SPECIAL": return TextureAsset.MODE_SPECIAL;
      case "FFA": return TextureAsset.MODE_FFA;
      case "BATTLEROYALE": return TextureAsset.MODE_BATTLEROYALE;
      case "OVERLIMIT": return TextureAsset.MODE_OVERLIMIT;
      case "EGGHUNT": return TextureAsset.MODE_EGGHUNT;
      case "HARDCORE": return TextureAsset.MODE_HARDCORE_FFA;
      case "MEGASPLIT": return TextureAsset.MODE_MEGA_SPLIT;
      case "MEGASPLIT5K": return TextureAsset.MODE_MEGA_SPLIT_5K;
      case "FASTFOOD": return TextureAsset.MODE_FASTFOOD_FFA;
      case "DUAL": return TextureAsset.MODE_DUAL;
      case "TEAM": return TextureAsset.MODE_TEAM;
      case "TEAMBASEDEFEND": return TextureAsset.MODE_TEAMBASEDEFEND;
      case "CRAZYSPLIT": return TextureAsset.MODE_CRAZY_SPLIT;
      case "EXPERIMENTAL": return TextureAsset.MODE_EXPERIMENTAL;
      case "HARDCOREEXP": return TextureAsset.MODE_HARDCORE_EXP;
      case "ARENA": return TextureAsset.MODE_ARENA;
      case "FATBOY-ARENA": return TextureAsset.MODE_FATBOYB_ARENA;
      case "SNAKERDISH": return TextureAsset.MODE_SNAKERDISH;
      case "CRAZY-FFA": return TextureAsset.MODE_CRAZY_FFA;
      case "ONESHOT": return TextureAsset.MODE_ONE_SHOT;
      case "DEATHMATCH": return TextureAsset.MODE_DEATHMATCH;
      case "SPACE": return TextureAsset.MODE_SPACE_INVADERS;
      case "ZOMBIE-FFA": return TextureAsset.MODE_ZOMBIE;
      case "VIRUSWARSFFA": return TextureAsset.MODE_VIRUS_WARS;
      case "KRAKEN": return TextureAsset.MODE_KRAKEN;
      case "BLACKHOLE": return TextureAsset.MODE_BLACK_HOLE;
      case "EATFORSPEED": return TextureAsset.MODE_EATFORSPEED;
      case "CLANHOUSE": return TextureAsset.MODE_CLANHOUSE;
      default: return TextureAsset.MODE_EMPTY;
    }
  }
}
