/*
 * Runs the PvP lobby screen. initUi starts the PvP socket and builds the fixed parts: a back
 * button, a title, a scrolling table of players, three action buttons along the bottom and a
 * balance label. render polls the socket every frame. It rebuilds the player rows only when the
 * socket hands over a different list object, and it rewrites and re-centres the balance each time.
 * onGameReady stops the socket that initUi started and goes back.
 */
package pw.mirivia.listeners;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.core.Game;
import pw.mirivia.net.PlayerEntry;
import pw.mirivia.net.PvpConnection;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

/**
 * The PvP lobby: the players online for PvP (a click offers one a free match, "For points" a
 * staked one), the search for a staked match and the exchange of PvP points.
 */
public final class PvpMenuScreen extends BaseScreen {

  private Table table;
  private TextLabel balanceLabel;
  /**
   * The list object last turned into rows; render compares it with the socket's list by reference,
   * not by contents.
   */
  private Array<PlayerEntry> shownPlayers;

  @Override
  public final void initUi() {
    super.initUi();
    // Paired with stopPvpSocket in onGameReady, so the socket lives exactly as long as the lobby
    // is open.
    Game.getConnection().startPvpSocket();
    TextButton backButton = new TextButton("<", Fonts.MENU, 60.0F, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion(),
        15.0F, camera.viewportHeight - TextureAsset.BACK_BUTTON.getRegion().getRegionHeight() - 20.0F);
    backButton.setOnClick(this::onGameReady);
    TextButton titleLabel = new TextButton(Strings.PLAYERS.get(), Fonts.MENU, 40.0F, Colors.TITLE,
        TextureAsset.GLOW.getRegion(), 0.0F, camera.viewportHeight - 100.0F);
    titleLabel.setClickable(false);
    titleLabel.setSize(camera.viewportWidth, 100.0F);
    table = new Table();
    table.top();
    ScrollPane scrollPane = new ScrollPane(table);
    // With a 720-high view the pane spans y 140 to 610. That leaves the bottom buttons (y 45 to
    // 115) and the title (from 620) uncovered.
    scrollPane.setBounds(0.0F, 140.0F, camera.viewportWidth, camera.viewportHeight - 250.0F);
    scrollPane.setScrollingDisabled(true, false);
    String[] texts = {Strings.PVP_FIND_NEW_MATCH_STAKE.get(), Strings.PVP_GET_PVP_BALANCE.get(),
        Strings.PVP_SELL_PVP_BALANCE.get()};
    // Matched to texts by index, so both arrays must keep the same length and order.
    Runnable[] actions = {Game.screens()::showStakeDialog, () -> Game.ui().showExchangePoints(null),
        () -> Game.ui().showPvpSell(null)};
    for (int i = 0; i < texts.length; i++) {
      TextButton button = new TextButton(texts[i], Fonts.MENU, 26.0F, Color.WHITE, TextureAsset.GREEN_BUTTON.getRegion());
      // Three equal columns, each width/3 - 20 wide at x = 10 + i*width/3. With a 1280-wide view
      // the buttons are 406.67 wide at x 10, 436.67 and 863.33, so the last one ends at 1270.
      button.setSize(camera.viewportWidth / 3 - 20.0F, 70.0F);
      button.setPosition(10.0F + i * camera.viewportWidth / 3, 45.0F);
      button.setOnClick(actions[i]);
      stage.addActor(button);
    }
    balanceLabel = new TextLabel("", Fonts.MENU, 28.0F, Colors.FOOTER, camera.position.x, -4.0F);
    balanceLabel.setAlignment(1);
    stage.addActor(titleLabel);
    stage.addActor(backButton);
    stage.addActor(scrollPane);
    stage.addActor(balanceLabel);
    stage.setScrollFocus(scrollPane);
    // A reset to null makes the first render with a player list build the rows. While the socket's
    // list is still null, the comparison is equal and nothing is built.
    shownPlayers = null;
  }

  /** One row a player: his name, state, level and points; the own row takes no clicks. */
  private void showPlayers(Array<PlayerEntry> players) {
    shownPlayers = players;
    table.clear();
    for (PlayerEntry entry : players) {
      TextButton row = new TextButton(entry.getDisplayName() + "   " + entry.getStateText() + "   " + Strings.LEVEL.get()
          + " " + entry.getLevel() + "   " + entry.getPoints() + Strings.PVP_PTS.get(), Fonts.MENU, 26.0F, Color.WHITE,
          TextureAsset.LONG_BLUE_BUTTON.getRegion());
      row.addListener(new FreePvpClickListener(this, entry));
      TextButton stakeButton = new TextButton(Strings.PVP_FOR_PTS.get(), Fonts.MENU, 24.0F, Color.WHITE,
          TextureAsset.DARK_GREEN_BUTTON.getRegion());
      stakeButton.setSize(200.0F, row.getHeight());
      // The lambda captures this row's entry, so each stake button challenges its own player. Both
      // balances are read when it is clicked, not when the row is built.
      stakeButton.setOnClick(() -> Game.ui().showPvpChallenge(entry, String.valueOf(Game.player().pvpWallet().getBalance()),
          String.valueOf(entry.getPoints()), Game.ui()::hidePvpChallenge, Game.ui()::hidePvpChallenge));
      table.add(row).pad(5.0F);
      table.add(stakeButton).pad(5.0F);
      table.row();
    }
  }

  @Override
  public final void render(float delta) {
    PvpConnection pvp = Game.getConnection().getPvpSocket();
    if (pvp.getPlayers() != shownPlayers) {
      showPlayers(pvp.getPlayers());
    }
    balanceLabel.setText(Strings.PVP_YOUR_PVP_BALANCE.get() + pvp.getBalance());
    // Re-centred every frame because the text width changes with the balance.
    balanceLabel.setX(camera.position.x - balanceLabel.getTextWidth() / 2);
    super.render(delta);
  }

  /** Back: leaves the lobby. */
  @Override
  protected final void onGameReady() {
    Game.getConnection().stopPvpSocket();
    Game.navigator().goBack(false);
  }
}
