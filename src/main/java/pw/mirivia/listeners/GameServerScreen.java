/*
 * Lists one group's servers as buttons in a vertically scrolling table. After waiting for the
 * server list to load, it takes the group's sorted servers. If that list is null, it goes back and
 * posts a connection error; otherwise it builds a title, back and settings buttons, a balance
 * footer and one row per shown server. Each row may carry an icon and uses the long button on wide
 * screens or the short one otherwise, plus a quick-start icon on wide screens. The short, long and
 * quick-start buttons run SelectServerTask, SelectOnlineServerTask and JoinServerTask. The static
 * scrollPosition keeps the scroll offset between frames and across instances.
 */
package pw.mirivia.listeners;

import com.badlogic.gdx.c.a.b.ServerGroup;
import com.badlogic.gdx.c.a.b.ServerInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;

public final class GameServerScreen extends BaseScreen {

    /**
     * Shared across instances: render writes it every frame, initUi applies it, and the
     * constructor clears it only when resetPosition is true.
     */
    private static float scrollPosition;
    private ImageActor settingsButton;
    private TextButton backButton;
    private TextButton serverTitle;
    private ScrollPane scrollPane;
    private Table serverTable;
    private TextLabel balanceLabel;
    /**
     * Sorted servers of serverGroup; initUi may cut it to three entries.
     */
    private Array servers;
    private ServerGroup serverGroup;


    /**
     * Passing false lets the new instance open at the scroll offset the previous list left.
     */
    public GameServerScreen(ServerGroup grp, boolean resetPosition) {
        this.serverGroup = grp;
        if (resetPosition) {
            scrollPosition = 0f;
        }
    }

    /**
     * With a null list the method returns before super.initUi, so no actors and no scroll pane are
     * created.
     */
    @Override
    public final void initUi() {
        // wait until the server list has finished loading
        while (Game.servers().isServersLoading()) {
        }
        this.servers = Game.servers().getSortedServers(this.serverGroup);
        // Stays true unless the list is cut to three below; while it is true, SPECIAL-group rows
        // at index 3 and above get offline textures.
        boolean disableNumberLineServers = true;
        // in the special group these users only get the first three servers
        if (this.servers != null && this.serverGroup.getId().equals("SPECIAL") && Game.settings().isLoggedIn() &&
                !Game.settings().isPremium() &&
                !Game.settings().isAdmin()) {
            // Truncates by shrinking the array's size, e.g. ten servers become the first three;
            // clearing the flag lets those three keep their normal textures.
            this.servers.size = 3;
            disableNumberLineServers = false;
        }
        // Nothing to list: leave the screen and post ConnectionErrorTask to the main thread.
        if (this.servers == null) {
            Game.navigator().goBack(false);
            MainThread.post(new ConnectionErrorTask());
            return;
        }
        // An empty list also goes back, but the build below still runs and simply adds no rows.
        if (this.servers.size == 0) {
            Game.navigator().goBack(false);
        }
        super.initUi();
        this.backButton =
                new TextButton("<",
                        Fonts.MENU,
                        60.0F,
                        Color.WHITE,
                        TextureAsset.BACK_BUTTON.getRegion(),
                        15.0F,
                        this.camera.viewportHeight - TextureAsset.BACK_BUTTON.getRegion().getRegionHeight() - 20.0F);


        this.serverTitle = new TextButton(Strings.CHOOSE_GAME_SERVER.get(), Fonts.MENU, 40.0F, Colors.TITLE, TextureAsset.GLOW.getRegion(), 0.0F, this.camera.viewportHeight - 100.0F);
        this.serverTitle.setClickable(false);
        this.serverTitle.setSize(this.camera.viewportWidth, 100.0F);
        // Light theme forces black title text and custom theme uses the display's theme colour;
        // otherwise Colors.TITLE stays.
        if (Game.settings().isLightTheme()) {
            this.serverTitle.setColor(Color.BLACK);
        } else if (Game.settings().isCustomTheme()) {
            this.serverTitle.setColor(
                    Game.display().getThemeColor());
        }
        this.settingsButton = new ImageActor(TextureAsset.SETTINGS.getRegion());
        this.settingsButton.setSize(65.0F, 65.0F);
        this.settingsButton.setPosition(this.camera.viewportWidth - this.settingsButton.getWidth() - 10.0F, this.camera.viewportHeight - this.settingsButton.getHeight() - 20.0F);


        this.backButton.setOnClick(new BackToServersTask(this));
        this.settingsButton.setOnClick(new SettingsMenuTask());
        this.balanceLabel = new TextLabel(Game.wallet().balanceText(), Fonts.MENU, 28.0F, Colors.FOOTER, this.camera.position.x, -4.0F);
        this.balanceLabel.setAlignment(1);
        this.balanceLabel.setX(this.camera.position.x - this.balanceLabel.getTextWidth() / 2);
        this.stage.addActor(this.serverTitle);
        this.stage.addActor(this.backButton);
        this.stage.addActor(this.settingsButton);
        this.stage.addActor(this.balanceLabel);

        this.serverTable = new Table();
        this.serverTable.top();
        // The index is the position in the sorted list, so skipped servers still count toward the
        // index >= 3 check.
        for (int index = 0; index < this.servers.size; index++) {
            ServerInfo server = (ServerInfo) this.servers.get(index);
            // Skipped: null entries, the server named clanhouseskintest, and servers with status
            // off unless the user is an admin.
            if (server != null)
                if (!server.getStatsName().equals("clanhouseskintest")) {
                    if (Game.settings().isAdmin() || !server.getStatus().equals("off")) {
                        TextureRegion defaultBackgroundTexture = TextureAsset.BLUE_BUTTON.getRegion();


                        TextureRegion longBackgroundTexture = TextureAsset.LONG_BLUE_BUTTON.getRegion();
                        // Off servers reach this point only for admins, and they are marked with
                        // the offline textures.
                        if (server.getStatus().equals("off")) {
                            defaultBackgroundTexture = TextureAsset.BLUE_BUTTON_OFFLINE.getRegion();
                            longBackgroundTexture = TextureAsset.LONG_BLUE_BUTTON_OFFLINE.getRegion();
                        }
                        // In SPECIAL, rows from index 3 on also look offline while the flag is
                        // true; their click actions are still set like any other row.
                        if (this.serverGroup.getId().equals("SPECIAL") && disableNumberLineServers && index >= 3) {
                            defaultBackgroundTexture = TextureAsset.BLUE_BUTTON_OFFLINE.getRegion();
                            longBackgroundTexture = TextureAsset.LONG_BLUE_BUTTON_OFFLINE.getRegion();
                        }


                        // Both button sizes are built for every row, and only one is added below,
                        // depending on screen width; each is centred on the camera using the
                        // online region's width.
                        TextButton serverButton = new TextButton(server.getInfo(), Fonts.MENU, 18.0F, Color.WHITE, defaultBackgroundTexture, this.camera.position.x - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, this.camera.viewportHeight - 100.0F - (index + 1) * 100);


                        TextButton longServerButton = new TextButton(server.getInfo(), Fonts.MENU, 23.0F, Color.WHITE, longBackgroundTexture, this.camera.position.x - TextureAsset.LONG_BLUE_BUTTON.getRegion().getRegionWidth() / 2, this.camera.viewportHeight - 100.0F - (index + 1) * 100);

                        // A row gets an icon cell only when the server has an icon; the checks
                        // below may swap that icon.
                        TextureRegion serverIcon = server.getIcon();
                        if (serverIcon != null) {
                            boolean found = false;
                            // Each battle-server entry is split on "/"; an entry "name/rest" marks
                            // the server when "name" equals its stats name, ignoring case.
                            Iterator iterator = Game.getRemoteLists().getBattleServers().iterator();
                            while (iterator.hasNext()) {
                                String string = (String) iterator.next();
                                String[] slices = string.split("/");
                                if (slices[0].equalsIgnoreCase(server.getStatsName())) {
                                    found = true;
                                }
                            }
                            if (found) {
                                serverIcon = TextureAsset.BATTLE_RATING.getRegion();
                            }
                            // Checked last, so the star of the daily quest's server wins over the battle icon.
                            if (server.getStatsName().equalsIgnoreCase(Game.servers().getCurrentMessage())) {
                                serverIcon = TextureAsset.DQ_FRONT_STAR64.getRegion();
                            }
                            // Positioned at whichever button will be added, though the table cell
                            // sets the final layout.
                            ImageActor serverIconImage = new ImageActor(serverIcon, serverButton.getX(), serverButton.getY());
                            if (Game.display().isWideScreen()) {
                                serverIconImage = new ImageActor(serverIcon, longServerButton.getX(), longServerButton.getY());
                            }
                            this.serverTable.add(serverIconImage).padLeft(10.0F);
                        }


                        // Wide screens get the long button with its larger font; others get the
                        // short one.
                        if (Game.display().isWideScreen()) {
                            this.serverTable.add(longServerButton);
                        } else {
                            this.serverTable.add(serverButton);
                        }
                        ImageActor quickStartButton = new ImageActor(TextureAsset.QUICK_START.getRegion());


                        quickStartButton.setPosition(serverButton.getX(1 << 4), serverButton.getY(1), 8);
                        // The quick-start icon is added only on wide screens, so narrow screens
                        // offer no direct join.
                        if (Game.display().isWideScreen()) {
                            this.serverTable.add(quickStartButton);
                        }


                        this.serverTable.row();


                        // All three actions are attached, but only the actors added to the table
                        // can receive clicks.
                        serverButton.setOnClick(new SelectServerTask(server));
                        longServerButton.setOnClick(new SelectOnlineServerTask(server));
                        quickStartButton.setOnClick(new JoinServerTask(server));
                    }
                }
        }
        this.scrollPane = new ScrollPane(this.serverTable);
        // The pane spans the full width, from 30 above the bottom to 100 below the top (height
        // viewportHeight-130).
        this.scrollPane.setBounds(0.0F, 30.0F, this.camera.viewportWidth, this.camera.viewportHeight - 130.0F);
        this.scrollPane.setScrollingDisabled(true, false);
        this.scrollPane.layout();
        // Restores the shared offset after layout, jumping straight to it through
        // updateVisualScroll.
        this.scrollPane.setScrollY(scrollPosition);
        this.scrollPane.updateVisualScroll();
        this.stage.addActor(this.scrollPane);
        this.stage.setScrollFocus(this.scrollPane);
    }

    /**
     * Copies the pane's scroll offset into scrollPosition every frame, so the next pane built by
     * initUi starts there.
     */
    @Override
    public final void render(float dt) {
        super.render(dt);
        scrollPosition = this.scrollPane.getScrollY();
    }

    /**
     * Run through BackToServersTask from the back button; goes back one screen.
     */
    @Override
    protected final void onGameReady() {
        Game.navigator().goBack(false);
    }
}
