package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.core.AppScreen;
import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.core.PendingResult;
import pw.mirivia.core.PickedFile;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

/**
 * Base of the shop screens: a stage with a back button, the balance (with a refresh button) at
 * the top, and a scrolled table of rows below, built by {@link #onShow()} and {@link #build()}.
 * The row builders lay out the shop's rows and buttons.
 */
public abstract class BaseDialog implements AppScreen {

	/** Row colours: plain rows, prices, owned items, and the four nick-pack options. */
	public static final Color buttonColor = new Color(0x5b9bd5ff);
	public static final Color priceColor = new Color(0xffd700ff);
	public static final Color disabledColor = new Color(0x808080ff);
	public static final Color nickStyle = new Color(0x5b9bd5ff);
	public static final Color passwordStyle = new Color(0x4682b4ff);
	public static final Color invisibleStyle = new Color(0x708090ff);
	public static final Color rotatingStyle = new Color(0x9370dbff);

	/** Size of a row built by {@link #addSection}. */
	static final float ROW_WIDTH = 700, ROW_HEIGHT = 100;

	protected final OrthographicCamera camera;
	public Stage stage;
	protected Table table;
	protected ScrollPane scrollPane;
	protected ImageActor backButton;
	/** The balance shown at the top; its text is the balance of the account. */
	protected TextLabel balance;
	/** The change of the balance at the last refresh, e.g. "(+50)"; empty when none. */
	private TextLabel balanceChange;

	/**
	 * The stage takes input from construction, before initUi builds any actor; disposeResources
	 * undoes this.
	 */
	public BaseDialog() {
		camera = Game.getRenderer().getCamera();
		stage = new Stage(Game.getRenderer().getViewport(), Game.getRenderer().getBatch());
		Game.stages().register(stage);
	}

	@Override
	public void initUi() {
		onShow();
	}

	/** Builds the screen again from the start: the top bar, the empty table, then {@link #build()}. */
	public void onShow() {
		// Clearing first lets onShow run again without doubling the top bar or the table.
		stage.clear();
		table = new Table();
		table.top();
		scrollPane = new ScrollPane(table);
		// The pane leaves the top 100 units to the bar; a 1280 by 720 viewport gives a 1280 by 620
		// pane.
		scrollPane.setBounds(0, 0, camera.viewportWidth, camera.viewportHeight - 100);
		stage.addActor(scrollPane);

		// Its bottom sits 84 below the top, so the 64-unit button ends 20 below the top edge,
		// matching its 20 left margin.
		backButton = new ImageActor(TextureAsset.DONATE_BACK_BUTTON.getRegion(), 20, camera.viewportHeight - 84);
		backButton.setSize(64, 64);
		backButton.setOnClick(new BackAction(this));
		stage.addActor(backButton);

		ImageActor coin = new ImageActor(TextureAsset.DONATE_COIN3.getRegion());
		coin.setSize(48, 48);
		// 76 below the top, so the 48-unit coin ends 28 below the top edge.
		coin.setPosition(camera.viewportWidth - 300, camera.viewportHeight - 76);
		stage.addActor(coin);
		balance = new TextLabel(Game.getBalanceView().getBalance(), Fonts.MENU_ROUNDED, 40, priceColor);
		// Set after the coin is placed, since it reads the coin's right edge and centre.
		balance.setPosition(coin.getRight() + 10, coin.getY(Align.center), Align.left);
		stage.addActor(balance);
		balanceChange = new TextLabel(Game.getBalanceView().getBalanceChange(), Fonts.MENU, 26, Color.WHITE);
		// Placed once from the balance's width at build time; render changes the text, not this
		// position.
		balanceChange.setPosition(balance.getRight() + 10, coin.getY(Align.center), Align.left);
		stage.addActor(balanceChange);
		ImageActor refresh = new ImageActor(TextureAsset.DONATE_REFRESH.getRegion());
		refresh.setSize(48, 48);
		// Shares the coin's bottom edge so both 48-unit icons line up; 70 from the right leaves 22
		// of margin.
		refresh.setPosition(camera.viewportWidth - 70, coin.getY());
		refresh.setOnClick(new BalanceRefreshAction());
		stage.addActor(refresh);

		// Last, so subclasses fill a table that already exists inside the pane.
		build();
	}

	/** Fills the table; the subclasses add their rows here or after {@link #onShow()}. */
	public void build() {
	}

	/** The back button and Escape; a screen with no other way back closes. */
	protected void onBack() {
		onClose();
	}

	/** Closing goes back to the shop's hub. */
	protected void onClose() {
		Game.screens().showDonateMenu();
	}

	@Override
	public void render(float delta) {
		// Both texts refresh every frame, so a new balance shows without rebuilding the screen.
		balance.setText(Game.getBalanceView().getBalance());
		balanceChange.setText(Game.getBalanceView().getBalanceChange());
		stage.act(delta);
		// The flag is cleared before onBack, which can switch screens, so one back key acts only
		// once.
		if (Game.stages().isReadyPending()) {
			Game.stages().clearReadyPending();
			onBack();
		}
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void dispose() {
		onDispose();
	}

	public void onDispose() {
		disposeResources();
	}

	/** Takes the stage out of the input and disposes it. */
	public void disposeResources() {
		// Unregistered before disposal, so the input multiplexer no longer passes input to this
		// stage.
		Game.stages().unregister(stage);
		stage.dispose();
	}

	/** A row: the colour-tinted row background, the icon at the left and the title beside it. */
	protected static ImageActor addSection(TextureRegion icon, String title, Color color) {
		ImageActor row = new ImageActor(TextureAsset.DONATE_MENU_BUTTON.getRegion());
		row.setSize(ROW_WIDTH, ROW_HEIGHT);
		row.setColor(color);
		ImageActor image = new ImageActor(icon);
		image.setSize(74, 74);
		// Centred at half the row's 100 height; the 74-unit icon leaves 13 above and below.
		image.setPosition(10, row.getHeight() / 2, Align.left);
		row.addActor(image);
		TextLabel label = new TextLabel(title, Fonts.MENU, 32, Color.WHITE);
		// The title starts at 95, past the icon's 10 + 74 with 11 to spare.
		label.setPosition(95, row.getHeight() / 2, Align.left);
		row.addActor(label);
		return row;
	}

	/** The same as {@link #addSection}. */
	protected static ImageActor buildBlobRow(TextureRegion icon, String title, Color color) {
		return addSection(icon, title, color);
	}

	/** A row with the title above a smaller subtitle, e.g. the chosen sticker set's name. */
	protected static ImageActor addStickerSection(TextureRegion icon, String title, String subtitle, Color color) {
		ImageActor row = addSection(icon, title, color);
		// peek() is the last child, the title that addSection adds last; adding children there
		// first breaks this cast.
		TextLabel titleLabel = (TextLabel) row.getChildren().peek();
		// Title 2 above the middle and subtitle 2 below leaves a gap of 4 between them.
		titleLabel.setPosition(95, row.getHeight() / 2 + 2, Align.bottomLeft);
		TextLabel label = new TextLabel(subtitle, Fonts.MENU, 24, priceColor);
		label.setPosition(95, row.getHeight() / 2 - 2, Align.topLeft);
		row.addActor(label);
		return row;
	}

	/** A heading: the text centred in a group of its size. */
	protected static Group addLabel(String text) {
		TextLabel label = new TextLabel(text, Fonts.MENU, 36, Color.WHITE);
		Group group = new Group();
		// The group takes the text's width and the label's height, so layouts size the heading by
		// its text.
		group.setSize(label.getTextWidth(), label.getHeight());
		group.addActor(label);
		return group;
	}

	/** The same as {@link #addLabel}. */
	protected static Group buildLabel(String text) {
		return addLabel(text);
	}

	/** The buy button of a new item, or the save button of an owned one, with the price if given. */
	protected static ImageActor addButton(boolean create, String price) {
		String text = create ? Strings.BUY.get() : Strings.SAVE.get();
		if (price != null) {
			// With price "100" the caption gets a space and 100 appended; a null price leaves it
			// unchanged.
			text = text + " " + price;
		}
		TextButton button = new TextButton(text, Fonts.MENU, 36, Color.WHITE, TextureAsset.GREEN_BUTTON.getRegion());
		button.setSize(300, 80);
		return button;
	}

	/** The same as {@link #addButton}. */
	protected static ImageActor buildBuyButton(boolean create, String price) {
		return addButton(create, price);
	}

	/** The typed nick without surrounding spaces, or null when nothing is left. */
	static String cleanNick(String text) {
		// text must not be null; an entry of only spaces gives null.
		String nick = text.trim();
		return nick.length() > 0 ? nick : null;
	}

	/** The same as {@link #cleanNick}. */
	static String filterNick(String text) {
		return cleanNick(text);
	}

	/** The typed password without surrounding spaces, or null when nothing is left. */
	static String cleanPassword(String text) {
		// Passwords follow the nick rule: trimmed, and null when nothing is left.
		return cleanNick(text);
	}

	/**
	 * Asks for an image file (this blocks, so it runs on a worker thread); the loader gets the
	 * picture as a texture made on the render thread, or null when none was picked or read.
	 */
	static void pickImage(PendingResult loader) {
		PickedFile file = Game.getDeviceInfo().chooseSaveFile();
		// A cancelled or unreadable pick resolves the loader with null at once, on this worker
		// thread.
		if (file == null || !file.isValid()) {
			loader.setResult(null);
			return;
		}
		// The texture is made on the render thread, which owns the GL context; only the bytes
		// travel there.
		MainThread.post(new ImageLoadTask(loader, file.getData()));
	}
}
