/*
 * Builds a PvP balance dialog: a dimmed backdrop with a panel over it. The constructor reads the
 * wallet balance as text, and toFront then rebuilds every child from that text. A zero balance
 * shows a buy button, while any other balance shows a row of amount buttons. An amount the balance
 * covers starts the ConvertAmountAction confirm flow, the next-time button hides the dialog, and a
 * click on the backdrop runs the runnable passed to the constructor.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Fonts;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

/**
 * The dialog that lets the user convert their PvP balance.
 *
 */
public final class ExchangePointsDialog extends Group
{
	private OrthographicCamera camera = Game.getRenderer().getCamera();
	private ImageActor glow, panel;
	private TextLabel titleLabel, messageLabel;
	private TextButton exchangeButton, nextTimeButton;
	private CharSequence title = pw.mirivia.resource.Strings.PVP_GET_PVP_BALANCE.get();
	private CharSequence message = "";
	private CharSequence balanceText;
	private ScrollPane body;
	protected Runnable onExchange;

	/**
	 * The constructor
	 *
	 * @param exchange run when the dimmed background is clicked
	 */
	public ExchangePointsDialog(Runnable exchange)
	{
		String.valueOf(Game.getConnection().getPvpSocket().getPoints());
		// This must be set before toFront below, which compares it with "0" and parses it as an
		// int.
		balanceText = String.valueOf(Game.player().pvpWallet().getBalance());
		this.onExchange = exchange;
		toFront();
		if (exchange == null) {
			setUserObject(Touchable.disabled);
		}
	}

	/**
	 * Put the dialog in the top.
	 */
	@Override
	public final void toFront() {
		super.toFront();
		// Removes the children of any earlier call, so each toFront rebuilds the dialog instead of
		// stacking a second copy.
		clear();
		// Only the exact text "0" counts as empty; every other balance gets the balance message
		// and the amount row.
		if (this.balanceText.equals("0")) {
			message = pw.mirivia.resource.Strings.PVP_NO_PTS.get();
		} else {
			message = (pw.mirivia.resource.Strings.PVP_YOUR_BALANCE.get() + this.balanceText + ". " + pw.mirivia.resource.Strings.PVP_HOW_MUCH_TO_CONVERT.get());
		}
		// The backdrop starts 100 px past the left and bottom edges and is 200 px larger than the
		// viewport, so it overhangs every side.
		this.glow = new ImageActor(pw.mirivia.resource.TextureAsset.GLOW.getRegion(), -100, -100);
		this.glow.setSize((this.camera.viewportWidth + 200), (this.camera.viewportHeight + 200));
		this.glow.setColor(Color.BLACK);

		// The panel is centred horizontally on the camera; act-style re-centring is not done here,
		// so it stays where it was built.
		this.panel = new ImageActor(pw.mirivia.resource.TextureAsset.PANEL.getRegion(), (this.camera.position.x - (pw.mirivia.resource.TextureAsset.PANEL.getRegion().getRegionWidth() / 2)), (this.camera.position.y - 270));
		this.titleLabel = new TextLabel(this.title, Fonts.MENU, 40, Color.WHITE, (pw.mirivia.resource.TextureAsset.PANEL.getRegion().getRegionWidth() / 2), (pw.mirivia.resource.TextureAsset.PANEL.getRegion().getRegionHeight() - 63));
		this.titleLabel.setAlignment(Align.center);
		this.titleLabel.setShadow(true);
		this.titleLabel.setX(0);
		this.titleLabel.setWidth(this.panel.getWidth());
		String exchangeText = pw.mirivia.resource.Strings.PVP_YES_EXCHANGE.get();
		// With nothing to convert, the main button offers to buy points instead of exchanging
		// them.
		if (this.balanceText.equals("0")) {
			exchangeText = pw.mirivia.resource.Strings.PVP_WANNA_BUY_PTS.get();
		}
		this.exchangeButton = new TextButton(exchangeText, Fonts.MENU, 30, Color.WHITE, pw.mirivia.resource.TextureAsset.GREEN_BUTTON.getRegion(), (pw.mirivia.resource.TextureAsset.PANEL.getRegion().getRegionWidth() / 2) - (pw.mirivia.resource.TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2), 130);
		this.nextTimeButton = new TextButton(pw.mirivia.resource.Strings.PVP_NEXT_TIME.get(), Fonts.MENU, 30, Color.WHITE, pw.mirivia.resource.TextureAsset.RED_BUTTON.getRegion(), (pw.mirivia.resource.TextureAsset.PANEL.getRegion().getRegionWidth() / 2) - (pw.mirivia.resource.TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2) - 20, 25);

		this.panel.addActor(this.titleLabel);
		this.panel.addActor(this.exchangeButton);
		this.panel.addActor(this.nextTimeButton);

		if (!this.balanceText.equals("0")) {
			// With a balance the main button stays in the panel but is hidden, so the buy path is
			// only reachable at a zero balance.
			this.exchangeButton.setVisible(false);

			final String[] options = new String[]{"1", "5", "10", "15", "25", "50"};

			for (int i = 0; i < 6; i++) {
				final String option = options[i];
				// Buttons are 77 px apart starting at x = 76: i = 0 gives 76 and i = 5 gives 461,
				// all at y = 200.
				final TextButton optionButton = new TextButton(option, Fonts.MENU, 24, Color.WHITE, pw.mirivia.resource.TextureAsset.BACK_BUTTON.getRegion(), (71 + 5) + (i * (60 + 17)), 200);
				optionButton.setSize(60, 60);
				this.panel.addActor(optionButton);
				int balance = Integer.parseInt(String.valueOf(this.balanceText));
				// For example, with a balance of 12, options 1, 5 and 10 get a convert action,
				// while 15, 25 and 50 are grayed and get no click action.
				if (Integer.parseInt(option) > balance) {
					optionButton.setRegion(pw.mirivia.resource.TextureAsset.BACK_GRAY_BUTTON.getRegion());
				} else {
					optionButton.setOnClick(new ConvertAmountAction(option));
				}
			}
		}

		// Over 100 characters the message scrolls, shorter text sits in a centred label, and empty
		// text collapses the panel to a title only.
		if (this.message != null && this.message.length() > 100) {
			this.messageLabel = new TextLabel(this.message, Fonts.MENU, 28, pw.mirivia.resource.Colors.TEXT, 0, 0);
			this.messageLabel.setWidth(pw.mirivia.resource.TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
			final Skin skin = new Skin();
			skin.add("vScrollKnob", pw.mirivia.resource.TextureAsset.KNOB.getRegion());
			final ScrollPaneStyle style = new ScrollPaneStyle();
			style.vScrollKnob = skin.getDrawable("vScrollKnob");
			this.body = new ScrollPane(this.messageLabel, style);
			this.body.setBounds(30, 255, (this.panel.getWidth() - 55), 203);
			// Only vertical scrolling is allowed, and the scroll bar stays visible instead of
			// fading.
			this.body.setScrollingDisabled(true, false);
			this.body.setFadeScrollBars(false);
			this.panel.addActor(this.body);
		} else if ((this.message != null) && (this.message.length() > 0)) {
			this.messageLabel = new TextLabel(this.message, Fonts.MENU, 32, pw.mirivia.resource.Colors.TEXT, 35, (pw.mirivia.resource.TextureAsset.PANEL.getRegion().getRegionHeight() - 220));
			this.messageLabel.setWidth(pw.mirivia.resource.TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
			this.messageLabel.setAlignment(Align.center);
			this.messageLabel.setPosition(35, pw.mirivia.resource.TextureAsset.PANEL.getRegion().getRegionHeight() - 185, Align.left);
			this.panel.addActor(this.messageLabel);
		} else {
			// The collapsed panel is 370 px tall, with the title moved down and drawn in dark text
			// without a shadow.
			this.panel.setHeight(370);
			this.titleLabel.setY(260);
			this.titleLabel.setTextColor(pw.mirivia.resource.Colors.TEXT);
			this.titleLabel.setShadow(false);
		}
		addActor(this.glow);
		addActor(this.panel);
		this.exchangeButton.setOnClick(new ShowExchangeAction());
		this.nextTimeButton.setOnClick(new DismissAction());
		this.panel.addListener(new BodyNoOpClickListener());
		// A backdrop click runs onExchange through ExchangeCancelListener, which skips it when the
		// constructor got null.
		this.glow.addListener(new ExchangeCancelListener(this));
	}
}
