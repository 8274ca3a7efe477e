/*
 * Builds the main menu and updates it every frame. initUi creates the logo, seasonal decorations,
 * a column of menu buttons, social link icons, and the key toggle with its ID, counter and
 * nickname labels. It adds them to the stage, re-lays them out on wide displays and attaches the
 * Runnable click handlers defined beside it. render then reads Services state each frame to toggle
 * badges, pulse the daily reward, animate the auto-login dots, pick the seasonal logo and reveal
 * account details once the account is ready, before calling BaseScreen.render. render dereferences
 * actors created in initUi, so initUi has to run first.
 */
package pw.mirivia.listeners;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.core.MainThread;
import pw.mirivia.core.Platform;
import pw.mirivia.core.ScreenManager;
import pw.mirivia.core.Services;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Language;
import pw.mirivia.resource.Palette;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

public final class MainMenuScreen extends BaseScreen {
	/**
	 * Used both as the text size of the play and ratings buttons and, doubled, as the 120-unit
	 * vertical step between stacked menu buttons.
	 */
	private static final float START_BUTTON_HEIGHT = 60;
	/**
	 * Passed in the same argument slot as START_BUTTON_HEIGHT, but only for the shop button.
	 */
	private static final float BUTTON_HEIGHT = 40;
	/**
	 * Baseline y of the social icon row before the anniversary or wide-display branches move it.
	 */
	private static final float SOCIAL_BUTTONS_Y = 100;
	/**
	 * Gap between the logo's top and the viewport top on wide displays, 25 instead of the default
	 * 35; the easter eggs follow because they are placed relative to the logo.
	 */
	private static final float EASTER_EGG_VERTICAL_OFFSET = 25;

	/**
	 * Half of this value (30) is subtracted from the camera center to place the play button in the
	 * compact wide layout.
	 */
	private static final float IMITATION_BUTTON_Y_OFFSET = 60;
	/**
	 * Lower bound of the daily-reward pulse; the upper bound is a fixed 1 in render.
	 */
	private static final float PULSE_ALPHA_MIN = 0.7f;
	/**
	 * Alpha step per frame: going from 0.7 to past 1 takes 76 steps (0.7 + 76 × 0.004 = 1.004), so
	 * each sweep lasts about 76 frames.
	 */
	private static final float PULSE_ALPHA_DELTA = 0.004f;
	// UI widgets
	ImageActor logo;
	private ImageActor vkButton;
	private ImageActor twitterButton;
	private ImageActor facebookButton;
	private ImageActor settingsButton;
	/**
	 * Package-private like logo and the account labels, so other classes in this package can reach
	 * it; render switches its region from KEY_OFF to KEY_ON once the account is ready.
	 */
	ImageActor keyToggle;
	private TextButton playButton;
	private TextButton ratingsButton;
	private TextButton shopButton;
	TextButton idLabel;
	TextButton counterLabel;
	private TextButton autoLoginLabel;
	private TextButton testSkinButton;
	TextLabel loginNameLabel;
	private TextLabel privacyPolicyLabel;
	private ImageActor halloweenWeb;
	private ImageActor halloweenJack;
	private ImageActor vMartaRight;
	private ImageActor vMartaLeft;
	private ImageActor yearTopRight;
	private ImageActor yearTopLeft;
	private ImageActor yearBottomRight;
	private ImageActor yearBottomLeft;
	private ImageActor easterEggLeft;
	private ImageActor easterEggRight;
	private ImageActor dqStar;
	private ImageActor modeNew;
	private ImageActor sale;
	ImageActor dailyReward;
	// variables
	private int frameCounter;
	/**
	 * Number of dots after the auto-login text, cycling from 0 to 3; frameCounter advances it.
	 */
	private int dotCount;
	/**
	 * Current daily-reward alpha, starting at PULSE_ALPHA_MIN.
	 */
	private float pulseAlpha = 0.7f;
	private String dotsText;
	public boolean consentShown;

	public boolean updateChecked;

	/**
	 * Direction of the pulse, flipped in render once alpha leaves the 0.7 to 1 band.
	 */
	private boolean pulseUp = true;

	/**
	 * Creates and positions every widget. Default positions come from the camera center and
	 * viewport size, the wide-display branch then overwrites many of them, and badge positions are
	 * computed last from the final button positions, so reordering these blocks changes the
	 * layout.
	 */
	@Override
	public void initUi() {
		super.initUi();
		TextureRegion logoRegion = TextureAsset.LOGO.getRegion();
		if (Services.settings().isNewYear()) {
			TextureAsset.LOGO_NY.getRegion();
		}

		yearTopRight = new ImageActor(TextureAsset.YEAR6_TR.getRegion(), 0, 0);
		yearTopLeft = new ImageActor(TextureAsset.YEAR6_TL.getRegion(), 0, 0);
		yearBottomLeft = new ImageActor(TextureAsset.YEAR6_BL.getRegion(), 0, 0);
		yearBottomRight = new ImageActor(TextureAsset.YEAR6_BR.getRegion(), 0, 0);

		// The logo is built and centered with this region; render replaces the region every frame
		// with its seasonal choice, while the position set here stays.
		logoRegion = TextureAsset.YEAR6_LOGO_RU.getRegion();

		// Corner decorations overhang the screen: the top-right piece reaches 140 units past the
		// right edge and 60 above the top.
		yearTopRight.setPosition(camera.viewportWidth
				- yearTopRight.getWidth() + 140, camera.viewportHeight
				- yearTopRight.getHeight() + 60);

		yearTopLeft.setPosition(-40, camera.viewportHeight
				- yearTopLeft.getHeight() + 60);

		yearBottomLeft.setPosition(-30, -100);

		yearBottomRight.setPosition(camera.viewportWidth
				- yearBottomRight.getWidth() + 40, -70);

		// Centered using integer division on the region width, so a 501-wide region gives a 250
		// offset; the top sits 35 units below the viewport top.
		logo = new ImageActor(logoRegion, camera.position.x
				- logoRegion.getRegionWidth() / 2, camera.viewportHeight
				- logoRegion.getRegionHeight() - 35);

		halloweenWeb = new ImageActor(TextureAsset.HALLOWEEN_WEB.getRegion(),
				camera.viewportWidth
						- TextureAsset.HALLOWEEN_WEB.getRegion()
								.getRegionWidth(), camera.viewportHeight
						- TextureAsset.HALLOWEEN_WEB.getRegion()
								.getRegionHeight());
		halloweenWeb.setPosition(camera.viewportWidth
				- TextureAsset.HALLOWEEN_WEB.getRegion().getRegionWidth(),
				camera.viewportHeight
						- TextureAsset.HALLOWEEN_WEB.getRegion()
								.getRegionHeight());

		// These positions are placeholders; render moves the women's day pieces to the bottom
		// corners and the jack next to the logo when those modes are on.
		vMartaRight = new ImageActor(
				TextureAsset.V_MARTA_LOGO_BR.getRegion(), 300, 300);

		vMartaLeft = new ImageActor(TextureAsset.V_MARTA_LOGO_BL.getRegion(),
				600, 300);

		halloweenJack = new ImageActor(
				TextureAsset.HALLOWEEN_JACK.getRegion(), 300, 300);

		// Built at the default logo position and then moved relative to the logo below.
		easterEggLeft = new ImageActor(TextureAsset.EASTER_EGG.getRegion(),
				camera.position.x
						- TextureAsset.LOGO.getRegion().getRegionWidth() / 2,
				camera.viewportHeight
						- TextureAsset.LOGO.getRegion().getRegionHeight()
						- 35);

		easterEggRight = new ImageActor(TextureAsset.EASTER_EGG.getRegion(),
				camera.position.x
						- TextureAsset.LOGO.getRegion().getRegionWidth() / 2,
				camera.viewportHeight
						- TextureAsset.LOGO.getRegion().getRegionHeight()
						- 35);

		// Offsets from the logo corner differ for Russian and other languages; the two conditions
		// are exclusive, so exactly one pair applies. The wide-display branch repeats this after
		// moving the logo.
		if (Services.settings().getLanguage() == Language.RU) {
			easterEggLeft.setPosition(logo.getX() + 55, logo.getY() + 100);
			easterEggRight.setPosition(logo.getX() + 490, logo.getY() + 78);

		}

		if (Services.settings().getLanguage() != Language.RU) {
			easterEggLeft.setPosition(logo.getX() + 55, logo.getY() + 75);
			easterEggRight.setPosition(logo.getX() + 390, logo.getY() + 64);

		}

		// Menu buttons form a column centered on the camera: play sits 100 above the center and
		// each following button is 120 lower, so with center y 400 they land at 500, 380, 260 and
		// 140.
		playButton = new TextButton(Strings.PLAY.get(), Fonts.MENU,
				START_BUTTON_HEIGHT, Color.WHITE,
				TextureAsset.RED_BUTTON.getRegion(), camera.position.x
						- TextureAsset.RED_BUTTON.getRegion()
								.getRegionWidth() / 2,
				camera.position.y + 100);

		dqStar = new ImageActor(TextureAsset.DQ_FRONT_STAR.getRegion());
		dqStar.setOrigin(Align.center);
		// Starts at 1 by 1 around a centered origin and is enlarged to 128 after layout.
		dqStar.setSize(1, 1);

		modeNew = new ImageActor(TextureAsset.MODE_NEW.getRegion());
		modeNew.setSize(64, 64);

		dailyReward = new ImageActor(TextureAsset.DAILY_REWARD.getRegion());
		dailyReward.setSize(64, 64);

		sale = new ImageActor(TextureAsset.SALE.getRegion());
		sale.setSize(64, 64);

		ratingsButton = new TextButton(Strings.RATINGS.get(),
				Fonts.MENU, START_BUTTON_HEIGHT, Color.WHITE,
				TextureAsset.LIGHT_BLUE_BUTTON.getRegion(),
				camera.position.x
						- TextureAsset.LIGHT_BLUE_BUTTON.getRegion()
								.getRegionWidth() / 2, playButton.getY()
						- START_BUTTON_HEIGHT * 2);

		shopButton = new TextButton(Strings.SHOP_AND_ACCOUNT.get(),
				Fonts.MENU, BUTTON_HEIGHT, Color.WHITE,
				TextureAsset.GREEN_BUTTON.getRegion(), camera.position.x
						- TextureAsset.GREEN_BUTTON.getRegion()
								.getRegionWidth() / 2, ratingsButton.getY()
						- START_BUTTON_HEIGHT * 2);

		testSkinButton = new TextButton(Strings.TEST_SKIN.get(),
				Fonts.MENU, 45, Color.WHITE,
				TextureAsset.ORANGE_BUTTON.getRegion(), camera.position.x
						- TextureAsset.ORANGE_BUTTON.getRegion()
								.getRegionWidth() / 2, shopButton.getY()
						- START_BUTTON_HEIGHT * 2);

		// VK sits 190 left of center, Twitter is centered and Facebook sits 190 right, all at
		// SOCIAL_BUTTONS_Y.
		vkButton = new ImageActor(TextureAsset.VK.getRegion(),
				camera.position.x
						- TextureAsset.VK.getRegion().getRegionWidth() / 2
						- 190, SOCIAL_BUTTONS_Y);

		twitterButton = new ImageActor(TextureAsset.TWITTER.getRegion(),
				camera.position.x
						- TextureAsset.TWITTER.getRegion().getRegionWidth() / 2,
				SOCIAL_BUTTONS_Y);
		facebookButton = new ImageActor(TextureAsset.FACEBOOK.getRegion(),
				camera.position.x
						- TextureAsset.FACEBOOK.getRegion().getRegionWidth()
						/ 2 + 190, SOCIAL_BUTTONS_Y);

		// On the anniversary with a tall display, the icons move to 100 below the test skin
		// button, grow to 96 and shift right by 30, 20 and 10, so the gaps between them shrink by
		// 10 each.
		if (Services.settings().isAnniversary() && Services.display().isTall()) {
			facebookButton.setY(testSkinButton.getY() - 100);
			twitterButton.setY(testSkinButton.getY() - 100);
			vkButton.setY(testSkinButton.getY() - 100);
			final float socialButtonsSize = 96;
			facebookButton.setSize(socialButtonsSize, socialButtonsSize);
			twitterButton.setSize(socialButtonsSize, socialButtonsSize);
			vkButton.setSize(socialButtonsSize, socialButtonsSize);

			vkButton.setX(vkButton.getX() + 30);
			twitterButton.setX(twitterButton.getX() + 20);
			facebookButton.setX(facebookButton.getX() + 10);

		}

		settingsButton = new ImageActor(TextureAsset.SETTINGS.getRegion());
		settingsButton.setSize(65, 65);
		// Pinned to the top-right corner with margins of 10 from the right and 20 from the top.
		settingsButton.setPosition(camera.viewportWidth
				- settingsButton.getWidth() - 10, camera.viewportHeight
				- settingsButton.getHeight() - 20);
		settingsButton.setOnClick(new SettingsClickHandler());

		// Sits in the top-left corner; clicking it runs LogoutLauncher.
		keyToggle = new ImageActor(TextureAsset.KEY_OFF.getRegion(), 30,
				camera.viewportHeight
						- TextureAsset.KEY_OFF.getRegion().getRegionHeight()
						- 33);
		keyToggle.setSize(74, 57);

		counterLabel = new TextButton("", Fonts.MENU, 14, Palette.LABEL,
				TextureAsset.CIRCLED_BLOB.getRegion());
		counterLabel.setSize(24, 24);
		// Right-aligned 20 past the toggle's left edge and 44 below its vertical center; it stays
		// hidden and unclickable until render reveals it.
		counterLabel.setPosition(keyToggle.getX() + 20,
				keyToggle.getY(Align.center) - 44, Align.right);
		counterLabel.setColor(Color.YELLOW);
		counterLabel.setClickable(false);
		counterLabel.setVisible(false);

		idLabel = new TextButton("", Fonts.MENU, 20, Palette.LABEL, null);
		// Starts 5 units right of the counter badge, 9 below the toggle's bottom.
		idLabel.setPosition(counterLabel.getX() + counterLabel.getWidth() + 5, keyToggle.getY()
				- 9);
		idLabel.setVisible(false);
		idLabel.setClickable(false);
		idLabel.setAlignment(Align.left);
		if (Services.settings().isDarkTheme())
			idLabel.setTextColor(Color.WHITE);

		autoLoginLabel = new TextButton("Auto-login", Fonts.MENU, 20, Palette.LABEL, null);
		// Overlaps the ID label area, 35 left of the counter's right edge; render shows it only in
		// auto mode.
		autoLoginLabel.setPosition(counterLabel.getX() + counterLabel.getWidth()
				- 35, keyToggle.getY() - 9);
		autoLoginLabel.setVisible(false);
		autoLoginLabel.setClickable(false);
		autoLoginLabel.setAlignment(Align.left);

		loginNameLabel = new TextLabel("", Fonts.MENU, 12, Palette.LABEL);
		// Centered 36 units under the toggle; render re-centers it after setting the nickname
		// because the text changes.
		loginNameLabel.setPosition(keyToggle.getX(Align.center), keyToggle.getY() - 36,
				Align.center);
		loginNameLabel.setVisible(false);
		loginNameLabel.setWrap(false);
		loginNameLabel.setWidth(130);
		loginNameLabel.setWidth(loginNameLabel.getTextWidth());
		loginNameLabel.setAlignment(Align.center);
		if (Services.settings().isDarkTheme())
			loginNameLabel.setTextColor(Color.WHITE);

		privacyPolicyLabel = new TextLabel(Strings.PRIVACY_POLICY.get(),
				Fonts.MENU, 19, Palette.LINK);
		// Sized to its text and anchored at the bottom-left corner.
		privacyPolicyLabel.setWidth(privacyPolicyLabel.getTextWidth());
		privacyPolicyLabel.setPosition(4, 2, Align.left);
		privacyPolicyLabel.addListener(new PrivacyPolicyListener());

		Services.bridge().getBackgroundPath();
		byte[] bb;
		// A custom background is loaded only when the bridge reports a non-empty path and returns
		// bytes. The bytes are decoded into a Pixmap and uploaded as a Texture without mipmaps,
		// after which the Pixmap is disposed. BackgroundTextureTask then receives the texture on
		// the main thread.
		if (!(Services.bridge().getBackgroundPath().equals(""))
				&& (bb = Services.bridge().getBackgroundBytes()) != null) {
			Texture t;
			Pixmap pm = new Pixmap(bb, 0, bb.length);

			t = new Texture(pm, false);
			pm.dispose();

			final TextureRegion backgroundTextureRegion = new TextureRegion(t);
			MainThread.post(
					new BackgroundTextureTask(t));

		}

		// Actors draw in the order they are added, so later ones appear on top.
		stage.addActor(logo);
		stage.addActor(playButton);
		stage.addActor(testSkinButton);
		stage.addActor(dqStar);
		stage.addActor(modeNew);
		stage.addActor(dailyReward);
		stage.addActor(sale);
		stage.addActor(ratingsButton);
		stage.addActor(shopButton);
		stage.addActor(facebookButton);
		stage.addActor(twitterButton);
		stage.addActor(vkButton);
		stage.addActor(privacyPolicyLabel);
		stage.addActor(easterEggLeft);
		stage.addActor(easterEggRight);
		stage.addActor(keyToggle);
		stage.addActor(idLabel);
		stage.addActor(autoLoginLabel);
		stage.addActor(loginNameLabel);
		stage.addActor(counterLabel);
		stage.addActor(settingsButton);

		// The bottom year corners join the stage only during the anniversary.
		if (Services.settings().isAnniversary()) {
			stage.addActor(yearBottomLeft);
			stage.addActor(yearBottomRight);
		}
		privacyPolicyLabel.toFront();
		versionLabel.toFront();

		// The web is pushed behind every actor; both Halloween pieces start hidden.
		stage.addActor(halloweenWeb);
		halloweenWeb.toBack();
		stage.addActor(halloweenJack);
		halloweenWeb.setVisible(false);
		halloweenJack.setVisible(false);

		stage.addActor(vMartaRight);
		stage.addActor(vMartaLeft);

		vMartaRight.setVisible(false);
		vMartaLeft.setVisible(false);
		
		// Women's day pieces show only for Russian; render repeats this check every frame.
		if (Services.settings().isWomensDay()) {
			if (Services.settings().getLanguage() == Language.RU) {
				vMartaRight.setVisible(true);
				vMartaLeft.setVisible(true);

			}
		}

		if (Services.settings().isHalloween()) {
			halloweenJack.setVisible(true);
			halloweenWeb.setVisible(true);
			// The jack was added after the key controls, so these calls lift the toggle and its
			// labels back above it.
			keyToggle.toFront();
			idLabel.toFront();
			keyToggle.toFront();
			counterLabel.toFront();
			autoLoginLabel.toFront();
			loginNameLabel.toFront();
		}

		// Wide displays get a second layout: the logo moves up to 25 from the top, the eggs follow
		// it, and the buttons are restacked. The social icons become a column 500 left of center,
		// each vertically centered on the play, ratings or shop button.
		if (Services.display().isWide()) {

			logo.setPosition(camera.position.x
					- logoRegion.getRegionWidth() / 2, camera.viewportHeight
					- logoRegion.getRegionHeight() - EASTER_EGG_VERTICAL_OFFSET);

			if (Services.settings().getLanguage() == Language.RU) {
				easterEggLeft.setPosition(logo.getX() + 55, logo.getY() + 100);
				easterEggRight.setPosition(logo.getX() + 490, logo.getY() + 78);

			}

			if (Services.settings().getLanguage() != Language.RU) {
				easterEggLeft.setPosition(logo.getX() + 55, logo.getY() + 75);
				easterEggRight.setPosition(logo.getX() + 390, logo.getY() + 64);

			}

			// With the wide layout setting, play starts 10 below center, otherwise 30 above; the
			// other buttons stay 120 apart.
			playButton
					.setPosition(
							camera.position.x
									- TextureAsset.RED_BUTTON.getRegion()
											.getRegionWidth() / 2,
							Services.settings().isWideLayout() ? camera.position.y
									- 10
									: camera.position.y
											+ 30);
			ratingsButton.setPosition(camera.position.x
					- TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2,
					playButton.getY() - START_BUTTON_HEIGHT * 2);
			shopButton.setPosition(camera.position.x
					- TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2,
					ratingsButton.getY() - START_BUTTON_HEIGHT * 2);
			testSkinButton.setPosition(camera.position.x
					- TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2,
					shopButton.getY() - START_BUTTON_HEIGHT * 2);
			vkButton.setPosition(camera.position.x
					- 500, playButton.getY(Align.center), Align.left);
			twitterButton.setPosition(camera.position.x
					- 500, ratingsButton.getY(Align.center), Align.left);
			facebookButton.setPosition(camera.position.x
					- 500, shopButton.getY(Align.center), Align.left);

			// Without the wide layout setting the column is compacted: play sits at center minus
			// 30, and each button is 100 tall and 100 below the previous one, so with center y 360
			// they sit at 330, 230, 130 and 30.
			if (!Services.settings().isWideLayout()) {
				final float buttonX = camera.position.x
						- TextureAsset.RED_BUTTON.getRegion()
								.getRegionWidth() / 2;
				final float smallerHeight = 100;

				playButton.setPosition(buttonX, camera.position.y
						- IMITATION_BUTTON_Y_OFFSET / 2);
				playButton.setHeight(smallerHeight);
				ratingsButton.setHeight(smallerHeight);
				shopButton.setHeight(smallerHeight);
				testSkinButton.setHeight(smallerHeight);

				ratingsButton.setPosition(buttonX,
						playButton.getY() - smallerHeight);
				shopButton.setPosition(buttonX,
						ratingsButton.getY() - smallerHeight);
				testSkinButton.setPosition(buttonX,
						shopButton.getY() - smallerHeight);

			}

		}
		// The star is centered on the play button's right edge, 10 above its bottom, using the
		// final button layout.
		dqStar.setSize(128, 128);
		dqStar.setPosition(playButton.getRight() - dqStar.getWidth() / 2f,
				playButton.getY() + 10);
		dqStar.setOnClick(new DqStarListener());

		// The mode-new and daily-reward badges share one spot at the shop button's top-right, 30
		// in from its right edge. Only the sale badge starts visible, and render then ties it to
		// Services.shop().hasSale().
		modeNew.setPosition(shopButton.getX() + shopButton.getWidth() - 30,
				shopButton.getY() + 68);
		modeNew.toFront();
		modeNew.setVisible(false);
		dailyReward.setPosition(shopButton.getX() + shopButton.getWidth() - 30,
				shopButton.getY() + 68);
		dailyReward.toFront();
		dailyReward.setVisible(false);

		sale.setPosition(shopButton.getX() - 6,
				shopButton.getY() + 58);
		sale.toFront();
		sale.setVisible(true);

		// Runs only when update checks are enabled and the server's version code is above the
		// fixed threshold. An unflagged version gets DelayedStartTask after a delay of 1000; a
		// flagged one gets an update-required alert with a download action.
		if (!Services.session().isUpdateCheckDisabled()
				&& Services.serverConfig().getVersionCode() > 38030) {
			if (!Services.serverConfig().isVersionFlagged()) {
				MainThread
						.postDelayed(1000, new DelayedStartTask());
			} else {
				Services.ui().showAlertWithActions(Strings.UPDATE_IS_REQUIRED.get(),
						Strings.NEW_VERSION_DESCRIPTION_ANDROID.get(),
						Strings.DOWNLOAD.get(),
						new UpdateDownloadListener(), null);
			}
		}

		// Listeners
		playButton.setOnClick(new PlayClickListener());
		easterEggLeft.setOnClick(new EasterEggLeftListener(this));
		easterEggRight.setOnClick(new EasterEggRightListener(this));
		ratingsButton.setOnClick(new RatingsClickHandler());
		vkButton.setOnClick(new VkLinkOpener());
		twitterButton.setOnClick(new TwitterLinkOpener());
		facebookButton.setOnClick(new FacebookLinkOpener());
		shopButton.setOnClick(new ShopClickHandler());
		testSkinButton.setOnClick(new TestSkinClickHandler());
		keyToggle.setOnClick(new LogoutLauncher(this));

		// Users who never answered the consent prompt get NewUserConsentTask after a delay of 400.
		// On Android, a consent that was answered but is disabled is switched on here.
		if (!Services.settings().isConsentAnswered()) {
			Gdx.app.log("OneSignal", "This is new user");
			MainThread.postDelayed(400, new NewUserConsentTask(this));
		} else {
			if (!Services.settings().isConsentEnabled() && Platform.isAndroid()) {
				Gdx.app.log("OneSignal", "This is old android user, first time run after update");
				Gdx.app.log("OneSignal", "Consent set to yes");
				Services.bridge();
				Services.settings().enableConsent();

			}
		}

		if (Services.settings().isConsentEnabled() && Platform.isAndroid()) {
			Gdx.app.log("OneSignal", "Consent status is Enabled");
		}

		// Anniversary-only click handlers for the logo and the two bottom corner pieces.
		if (Services.settings().isAnniversary()) {
			logo.setOnClick(new LogoListener());
			yearBottomRight.setOnClick(new YearBottomRightListener());
			yearBottomLeft.setOnClick(new YearBottomLeftListener());
		}

	}

	/**
	 * Runs every frame. Flags from Services are re-read on each call, so seasonal pieces, badges
	 * and labels follow setting changes without rebuilding the UI.
	 */
	@Override
	public void render(float delta) {
		// Hidden first so they vanish as soon as the women's day check below stops passing.
		vMartaLeft.setVisible(false);
		vMartaRight.setVisible(false);

		sale.setVisible(Services.shop().hasSale());

		// This only turns the badge on; render never hides it again.
		if (Services.settings().isDailyRewardAvailable()) {
			dailyReward.setVisible(true);
		}

		// Alpha bounces between about 0.7 and 1. The direction flips only after the value crosses
		// a bound, so it can overshoot by one step, for example reaching 1.004 before heading
		// down.
		if (dailyReward.isVisible()) {
			if (pulseUp)
				pulseAlpha = pulseAlpha + PULSE_ALPHA_DELTA;
			else
				pulseAlpha = pulseAlpha - PULSE_ALPHA_DELTA;

			if (pulseAlpha > 1)
				pulseUp = !pulseUp;
			if (pulseAlpha < PULSE_ALPHA_MIN)
				pulseUp = !pulseUp;
			dailyReward.setColor(1f, 1f, 1f, pulseAlpha);
		}
		// The badge's click handler is replaced every frame with a new one bound to this screen.
		dailyReward.setOnClick(new DailyRewardPulse(this));

		// A dot is added every 21 frames because the counter resets after passing 20, and dotCount
		// wraps from 4 back to 0. The suffix therefore cycles from no dots to three dots every 84
		// frames.
		frameCounter++;
		if (frameCounter > 20) {
			dotCount++;
			frameCounter = 0;
		}
		if (dotCount > 3) {
			dotCount = 0;
		}
		switch (dotCount) {
		case 0:
			dotsText = "";
			break;
		case 1:
			dotsText = ".";
			break;
		case 2:
			dotsText = "..";
			break;
		case 3:
			dotsText = "...";
			break;
		default:
			dotsText = "";
			break;
		}
		// Logo choice is layered: base, then New Year, then anniversary by language, then women's
		// day for Russian, with each later match replacing the earlier one.
		TextureRegion logoRegion = TextureAsset.LOGO.getRegion();
		if (Services.settings().isNewYear()) {
			logoRegion = TextureAsset.LOGO_NY.getRegion();
		}

		if (Services.settings().isAnniversary()) {
			if (Services.settings().getLanguage() == Language.RU) {
				logoRegion = TextureAsset.YEAR7_LOGO_RU.getRegion();
			} else {
				logoRegion = TextureAsset.YEAR7_LOGO_EN.getRegion();
			}
		}

		if (Services.settings().isWomensDay()) {
			if (Services.settings().getLanguage() == Language.RU) {
				logoRegion = TextureAsset.V_MARTA_LOGO_MAIN.getRegion();
				vMartaLeft.setVisible(true);
				vMartaRight.setVisible(true);
				
				// Women's day pieces sit flush in the bottom corners.
				vMartaLeft.setPosition(0, 0);
				vMartaRight.setPosition(camera.viewportWidth - 
						TextureAsset.V_MARTA_LOGO_BR.getRegion().getRegionWidth()
						, 0);
			}
		}

		logo.setRegion(logoRegion);

		// The jack is resized to 110 and placed 15 left of the logo, 78 or 48 above its bottom
		// depending on language; outside Halloween both Halloween pieces are hidden.
		if (Services.settings().isHalloween()) {
			halloweenJack.setVisible(true);
			halloweenJack.setSize(110, 110);
			if (Services.settings().getLanguage() == Language.RU) {
				halloweenJack.setPosition(logo.getX() - 15, logo.getY() + 78);
			} else {
				halloweenJack.setPosition(logo.getX() - 15, logo.getY() + 48);
			}
		} else {
			halloweenJack.setVisible(false);
			halloweenWeb.setVisible(false);
		}

		dqStar.setVisible(false);

		// The star shows only while the server has a non-empty current message.
		if (Services.serverConfig().getCurrentMessage().length() > 0) {
			dqStar.setVisible(true);
			dqStar.toFront();
			dqStar.setSize(128, 128);
		}

		// The auto-login text gains the animated dots built above.
		if (Services.account().isAutoMode()) {
			autoLoginLabel.setVisible(true);
			autoLoginLabel.setText("Auto-login" + dotsText);
		} else
			autoLoginLabel.setVisible(false);

		// Runs every frame while the account is ready and the ID label is still hidden. Labels are
		// revealed only when the message stack holds exactly one item, which also stops later
		// runs. The check compares Texture objects, not regions, and the key region becomes KEY_ON
		// only after it. So the shop click fires if an earlier pass already switched the region,
		// or if KEY_OFF shares KEY_ON's texture.
		if (!idLabel.isVisible() && Services.account().isReady()) {
			if (Services.ui().getMessageStack().getItems().size == 1) {
				idLabel.setVisible(true);
				counterLabel.setVisible(true);
				if (keyToggle.getTexture().equals(
						TextureAsset.KEY_ON.getRegion().getTexture()))
					shopButton.click();
			}

			keyToggle.setRegion(TextureAsset.KEY_ON.getRegion());
			// The nickname label appears only for a non-null, non-empty nickname and is
			// re-centered under the toggle for its new width.
			if (Services.account().getNickname() != null && Services
					.account().getNickname().length() > 0) {
				loginNameLabel.setText(Services.account().getNickname());
				loginNameLabel.setVisible(true);
				loginNameLabel.setPosition(keyToggle.getX(Align.center),
						keyToggle.getY() - 36, Align.center);
			}

			// The ID and counter texts are refreshed on each pass through this block.
			idLabel.setText("ID #" + Services.settings().getUserId());
			counterLabel.setText(String.valueOf(Services.account().getProfile().getCount()));
		}

		// BaseScreen.render is called after all widget updates for this frame.
		super.render(delta);
	}

	/**
	 * Calls Services.screens() and ignores its result before initializing ScreenManager.
	 */
	@Override
	protected void onGameReady() {
		Services.screens();
		ScreenManager.init();
	}

	/**
	 * Shows the EULA confirm dialog; only the decline listener is given the menu screen.
	 */
	static void showEula(MainMenuScreen menu) {
		Services.ui().showConfirmDialog("End User License Agreement",
				Strings.EULA.get(), Strings.ACCEPT.get(),
				Strings.DECLINE.get(), new EulaAcceptListener(),
				new EulaDeclineListener(menu), new EulaCancelListener());
	}

}
