/*
 * Runs the shop for one logged-in account through tests ordered 1 to 11 that share the game and
 * the balance. The balance chain is: 0 refuses a purchase, setBalance makes it 1000, a nick pack
 * costs 100 (900), the rotating edit 150 (750), the HD upgrade 100 (650), a sticker set 50 (600)
 * and a clan skin 300 (300). start() launches the server in this JVM, registers "shopper" for an
 * id and starts the game logged in with it. The accounts object is reached only by reflection.
 * open runs a screen action on the render thread and polls until that screen is current.
 */
package pw.mirivia.donate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import pw.mirivia.GameRunner;
import pw.mirivia.core.Game;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.screens.donate.AccountScreen;
import pw.mirivia.screens.donate.BalanceScreen;
import pw.mirivia.screens.donate.MenuScreen;
import pw.mirivia.screens.donate.OffersScreen;
import pw.mirivia.screens.donate.RewardsScreen;
import pw.mirivia.ui.popup.ConfirmDialog;
import pw.mirivia.ui.popup.StickerSetsPage;
import pw.mirivia.ui.popup.view.TextureView;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;

/**
 * The shop of a logged-in player against the stand-in (stubs/target/stubs.jar, run in
 * this JVM so that a test can set a balance, which nothing in the game can); the HD skin screen
 * left after a picture is picked; the sticker set choice.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ShopTest {

  /**
   * Held as Object; its members are reached by reflection, like accounts below.
   */
  static Object standIn;
  static Object accounts;
  /**
   * The registered player's id, used for balance calls and to check the payment URL.
   */
  static int id;

  @BeforeAll
  static void start() throws Exception {
    standIn = GameRunner.startStandIn();
    accounts = standIn.getClass().getMethod("accounts").invoke(standIn);
    // register returns the id as a string; it is parsed because getBalance and setBalance take
    // int.
    id = Integer.parseInt(GameRunner.register("shopper", "Shopper"));
    final Map<String, Object> settings = GameRunner.standInSettings();
    settings.put("userId", String.valueOf(id));
    settings.put("password", "secret");
    GameRunner.start(settings);
    // Waits for the account to be ready, because the tests read its items, sets and skins.
    GameRunner.waitFor(() -> Game.getAccount().isReady());
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
    standIn.getClass().getMethod("stop").invoke(standIn);
  }

  static int standInBalance() throws Exception {
    // Reads the balance the server holds, not the one the game shows.
    return (Integer) accounts.getClass().getMethod("getBalance", int.class).invoke(accounts, id);
  }

  /** Shows the screen the action opens and returns it once it is the current one. */
  static <T> T open(Runnable action, Class<T> type) throws Exception {
    GameRunner.onRenderThread(() -> {
      action.run();
      return true;
    });
    // The action only starts the switch, so this polls until the current screen has the wanted
    // type.
    GameRunner.waitFor(() -> type.isInstance(Game.screens().getCurrent()));
    return type.cast(Game.screens().getCurrent());
  }

  static boolean overlayShows(String text) throws Exception {
    // Searches the whole overlay root, so text in any popup counts.
    return GameRunner.onRenderThread(() -> GameRunner.shows(Game.ui().getStage().getRoot(), text));
  }

  /** A new nick pack "Shopper" with a skin, saved from the donate dialog. */
  static void saveNickPack() throws Exception {
    DonateDialog dialog = open(Game.screens()::showDonate, DonateDialog.class);
    GameRunner.onRenderThread(() -> {
      // The nick and a blank 64x64 RGBA texture are set before build(), and SaveTask runs right
      // after in the same render-thread call.
      dialog.nick = "Shopper";
      dialog.skinTexture = new Texture(new Pixmap(64, 64, Pixmap.Format.RGBA8888));
      dialog.build();
      new SaveTask(dialog).run();
      return true;
    });
  }

  @Test
  @Order(1)
  void aPurchaseWithBalance0IsRefused() throws Exception {
    saveNickPack();
    GameRunner.waitFor(() -> overlayShows("Not enough money"));
    assertEquals(0, Game.getAccount().getItems().size);
    // A refused purchase leaves both the account's items and the server balance untouched.
    assertEquals(0, standInBalance());
  }

  @Test
  @Order(2)
  void topUpOpensThePaymentPage() throws Exception {
    AtomicReference<String> opened = new AtomicReference<>();
    Net net = Gdx.net;
    // Gdx.net is replaced by a proxy that records the openURI argument and returns true, so no
    // browser opens; every other call goes to the saved Net.
    Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class}, (proxy, method, args) -> {
      if (method.getName().equals("openURI")) {
        opened.set((String) args[0]);
        return true;
      }
      return method.invoke(net, args);
    });
    BalanceScreen screen = open(Game.screens()::openSpending, BalanceScreen.class);
    GameRunner.onRenderThread(() -> {
      // Takes the first child of the group in the table's last cell and calls its last listener's
      // clicked directly.
      Actor card = ((Group) screen.table.getCells().peek().getActor()).getChildren().first();
      ((ClickListener) card.getListeners().peek()).clicked(new InputEvent(), 0, 0);
      return true;
    });
    GameRunner.waitFor(() -> overlayShows("Top up balance"));
    GameRunner.onRenderThread(() -> {
      // The first ConfirmDialog on the stage; its private yesButton is read by reflection and
      // clicked.
      ConfirmDialog dialog = (ConfirmDialog) Game.ui().getStage().getActors().select(a -> a instanceof ConfirmDialog).iterator().next();
      Field yes = ConfirmDialog.class.getDeclaredField("yesButton");
      yes.setAccessible(true);
      ((ImageActor) yes.get(dialog)).click();
      return true;
    });
    GameRunner.waitFor(() -> opened.get() != null);
    // The real Net is put back once the URL has been captured.
    Gdx.net = net;
    // The URL must begin with the pay address on port 8081, language en and this player's id; it
    // is shown on failure.
    assertTrue(opened.get().startsWith("http://127.0.0.1:8081/pay?settedLang=en&id=" + id), opened.get());
    // A plain HTTP GET of the captured URL must answer 200.
    assertEquals(200, HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(opened.get())).build(),
        HttpResponse.BodyHandlers.ofString()).statusCode());
    assertEquals(0, standInBalance());
  }

  @Test
  @Order(3)
  void theHubShowsTheRefreshedBalance() throws Exception {
    // Sets the server-side balance to 1000; the game learns of it only through the refresh below.
    accounts.getClass().getMethod("setBalance", int.class, int.class).invoke(accounts, id, 1000);
    MenuScreen hub = open(Game.screens()::showShop, MenuScreen.class);
    GameRunner.onRenderThread(() -> {
      new BalanceRefreshAction().run();
      return true;
    });
    // The label is read on the render thread and polled until it reads "1000".
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> hub.balance.getText().equals("1000")));
  }

  @Test
  @Order(4)
  void aBoughtNickPackIsInMyPacks() throws Exception {
    saveNickPack();
    GameRunner.waitFor(() -> Game.getAccount().getItems().size == 1);
    // The nick pack costs 100, so 1000 becomes 900.
    assertEquals(1000 - 100, standInBalance());
    AccountScreen packs = open(Game.screens()::showPackList, AccountScreen.class);
    assertTrue(GameRunner.onRenderThread(() -> GameRunner.shows(packs.table, "Shopper")));
  }

  @Test
  @Order(5)
  void anOwnedPackIsEditedFromMyPacks() throws Exception {
    Pack pack = (Pack) Game.getAccount().getItems().first();
    DonateDialog dialog = open(new PackEditAction(pack), DonateDialog.class);
    GameRunner.onRenderThread(() -> {
      // Toggles the rotating skin and saves in one render-thread call; the wait below polls the
      // account's copy of the pack.
      new RotatingSkinToggle(dialog).run();
      new SaveTask(dialog).run();
      return true;
    });
    GameRunner.waitFor(() -> ((Pack) Game.getAccount().getItems().first()).isRotating());
    // The edit costs 150, so 900 becomes 750.
    assertEquals(900 - 150, standInBalance());
  }

  @Test
  @Order(6)
  void anOwnedPackIsUpgradedToHd() throws Exception {
    Pack pack = (Pack) Game.getAccount().getItems().first();
    // The old skin id is kept so the wait can see it change after the upgrade.
    int skin = pack.getSkinId();
    SkinUpgradeScreen screen = open(() -> Game.screens().show(new SkinUpgradeScreen(pack)), SkinUpgradeScreen.class);
    GameRunner.onRenderThread(() -> {
      screen.skinTexture = new Texture(new Pixmap(64, 64, Pixmap.Format.RGBA8888));
      new PurchaseAction(screen).run();
      return true;
    });
    GameRunner.waitFor(() -> pack.getSkinId() != skin);
    // The HD upgrade costs 100, so 750 becomes 650.
    assertEquals(750 - 100, standInBalance());
  }

  @Test
  @Order(7)
  void aStickerSetIsBoughtFromItsCategory() throws Exception {
    StickerPackListScreen categories = open(Game.screens()::showCategories, StickerPackListScreen.class);
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> GameRunner.shows(categories.table, "Shop")));
    // Category index 2 is opened, and its table must show "Smiles".
    CatalogScreen catalog = open(() -> Game.screens().showCatalog(Game.getRemoteLists().getCategories().get(2)), CatalogScreen.class);
    assertTrue(GameRunner.onRenderThread(() -> GameRunner.shows(catalog.table, "Smiles")));
    GameRunner.onRenderThread(() -> {
      new ItemPurchaseListener(Game.getRemoteLists().findStickerSet(2)).run();
      return true;
    });
    // Array.contains with identity true compares with ==, so the account must hold the same set
    // object the remote lists return.
    GameRunner.waitFor(() -> Game.getAccount().getSets().contains(Game.getRemoteLists().findStickerSet(2), true));
    // The set costs 50, so 650 becomes 600.
    assertEquals(650 - 50, standInBalance());
  }

  @Test
  @Order(8)
  void aClanSkinIsBought() throws Exception {
    ClanSkinScreen screen = open(() -> Game.screens().show(new ClanSkinScreen()), ClanSkinScreen.class);
    GameRunner.onRenderThread(() -> {
      screen.titleField.setText("Clan");
      screen.skinTexture = new Texture(new Pixmap(64, 64, Pixmap.Format.RGBA8888));
      new ClanSkinSaveTask(screen).run();
      return true;
    });
    GameRunner.waitFor(() -> Game.getAccount().getSkins().size == 1);
    // The clan skin costs 300, so 600 becomes 300.
    assertEquals(600 - 300, standInBalance());
  }

  @Test
  @Order(9)
  void offersAndRewardsShowTheStandInsData() throws Exception {
    OffersScreen offers = open(Game.screens()::showOffers, OffersScreen.class);
    // The group in the last table cell must hold 11 children.
    assertEquals(11, GameRunner.onRenderThread(() -> ((Group) offers.table.getCells().peek().getActor()).getChildren().size));
    RewardsScreen rewards = open(Game.screens()::showRewards, RewardsScreen.class);
    assertTrue(GameRunner.onRenderThread(() -> GameRunner.shows(rewards.table, "Level 1 badge")));
  }

  @Test
  @Order(10)
  void theHdScreenIsLeftAfterAPictureIsPicked() throws Exception {
    // Picked before the screen opens, so clicking hdSkinGroup uses this 64x64 picture.
    GameRunner.choosePicture(64);
    SkinUpgradeScreen screen = open(() -> Game.screens().show(new SkinUpgradeScreen(null)), SkinUpgradeScreen.class);
    GameRunner.onRenderThread(() -> {
      screen.hdSkinGroup.click();
      return true;
    });
    // the crop view's OK
    final Group overlay = Game.ui().getStage().getRoot();
    // Waits for exactly one TextureView on the overlay; the click goes to its first TextButton.
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> GameRunner.find(overlay, TextureView.class).size() == 1));
    GameRunner.onRenderThread(() -> {
      GameRunner.find(GameRunner.find(overlay, TextureView.class).get(0), TextButton.class).get(0).click();
      return true;
    });
    GameRunner.waitFor(() -> screen.skinTexture != null);
    // leaving disposes the picked picture once, and the game goes on
    open(Game.screens()::showShop, MenuScreen.class);
    final long frame = Gdx.graphics.getFrameId();
    // Ten more frames after leaving show the game keeps rendering.
    GameRunner.waitFor(() -> Gdx.graphics.getFrameId() > frame + 10);
  }

  @Test
  @Order(11)
  void theStickerSetChoiceOffersNoSetFirstWithTheBlob() throws Exception {
    DonateDialog dialog = open(Game.screens()::showDonate, DonateDialog.class);
    StickerSetsPage page = GameRunner.onRenderThread(() -> {
      new StickerSetPicker(dialog).run();
      return GameRunner.find(Game.ui().getStage().getRoot(), StickerSetsPage.class).get(0);
    });
    final long frame = Gdx.graphics.getFrameId();
    // Five frames are allowed before the page's icons are checked.
    GameRunner.waitFor(() -> Gdx.graphics.getFrameId() > frame + 5);
    // The first icon 128 wide must use the CIRCLED_BLOB texture.
    assertEquals(TextureAsset.CIRCLED_BLOB.getRegion().getTexture(), GameRunner.onRenderThread(() ->
        GameRunner.find(page, ImageActor.class).stream().filter(icon -> icon.getWidth() == 128).findFirst().get().getTexture()));
  }
}
