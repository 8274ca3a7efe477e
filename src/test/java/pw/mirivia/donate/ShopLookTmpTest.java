package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;
import org.junit.jupiter.api.Test;
import pw.mirivia.GameRunner;
import pw.mirivia.core.Game;
import pw.mirivia.screens.donate.*;

class ShopLookTmpTest {
  static void shot(String name) throws Exception {
    Thread.sleep(1500);
    GameRunner.onRenderThread(() -> {
      Pixmap p = Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
      PixmapIO.writePNG(new FileHandle("/tmp/shop-shots/" + name + ".png"), p, 0, true);
      return true;
    });
  }

  @Test
  void look() throws Exception {
    ShopTest.start();
    accountsSet(500);
    ShopTest.open(Game.screens()::showShop, MenuScreen.class);
    GameRunner.onRenderThread(() -> { new BalanceRefreshAction().run(); return true; });
    shot("hub");
    ShopTest.open(Game.screens()::showPackList, AccountScreen.class); shot("packs");
    ShopTest.open(Game.screens()::openSpending, BalanceScreen.class); shot("balance");
    ShopTest.open(Game.screens()::showOffers, OffersScreen.class); shot("offers");
    ShopTest.open(Game.screens()::showRewards, RewardsScreen.class); shot("rewards");
    ShopTest.open(Game.screens()::showDonate, DonateDialog.class); shot("donate");
    ShopTest.open(() -> Game.screens().show(new SkinUpgradeScreen(null)), SkinUpgradeScreen.class); shot("hd");
    ShopTest.open(() -> Game.screens().show(new ClanSkinScreen()), ClanSkinScreen.class); shot("clan");
    ShopTest.open(Game.screens()::showCategories, StickerPackListScreen.class); shot("categories");
    ShopTest.open(() -> Game.screens().showCatalog(Game.stickers().getCategories().get(2)), CatalogScreen.class); shot("catalog");
    GameRunner.onRenderThread(() -> { Game.getAccount().buyPoints(pw.mirivia.remotelists.BalancePack.BALANCE_100); return true; });
    shot("topup");
    ShopTest.stop();
  }

  static void accountsSet(int b) throws Exception {
    ShopTest.accounts.getClass().getMethod("setBalance", int.class, int.class).invoke(ShopTest.accounts, ShopTest.id, b);
  }
}
