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
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

/**
 * The dialog that will show a message to confirm or cancel certain action.
 * When the user presses yes or no, the correspond function will be called.
 *
 */
public class ConfirmDialog extends Group
{
	private OrthographicCamera camera = Game.getRenderer().getCamera();
	private ImageActor glow, panel;
	private TextLabel titleLabel, messageLabel;
	private TextButton yesButton;
	private TextButton noButton;
	private CharSequence title;
	private CharSequence message;
	private ScrollPane body;
	protected Runnable onYes;
	protected Runnable onNo;
	public Runnable onCancel;


	/**
	 * The constructor
	 *
	 * @param title   the title
	 * @param message the message, may be null or empty
	 * @param yesText the text of the yes button
	 * @param noText  the text of the no button
	 * @param yes     the yes method
	 * @param no      the no method
	 * @param cancel  run when the dimmed background is clicked
	 */
	public ConfirmDialog(CharSequence title, CharSequence message, CharSequence yesText, CharSequence noText, Runnable yes, Runnable no, Runnable cancel)
	{
		// Fields are assigned before toFront because toFront rebuilds every child actor from them.
		this.title = title;
		this.message = message;
		this.yesText = yesText;
		this.noText = noText;
		this.onYes = yes;
		this.onNo = no;
		this.onCancel = cancel;
		toFront();
		// With no cancel action the dialog only marks itself through the user object; the
		// background click listener is still attached.
		if (cancel == null) {
			setUserObject(Touchable.disabled);
		}
	}

	/**
	 * Declared after the constructor but still assigned before toFront reads them, since the
	 * constructor sets them first.
	 */
	private CharSequence yesText;
	private CharSequence noText;

	/**
	 * Put the dialog in the top.
	 */
	@Override
	public void toFront() {
		super.toFront();
		// Removes all children so repeated calls rebuild the dialog instead of stacking copies.
		clear();
		// add glow in background
		glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100, -100);
		// The dimmed background extends 100 past each viewport edge, e.g. 800 by 480 gives 1000 by
		// 680 starting at -100, -100.
		glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		glow.setColor(Color.BLACK);
		// add the message frame and title bar
		panel = new ImageActor(TextureAsset.PANEL.getRegion(), camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2, camera.position.y - 270);
		// add the title
		titleLabel = new TextLabel(title, Fonts.MENU, 40, Color.WHITE, TextureAsset.PANEL.getRegion().getRegionWidth() / 2, TextureAsset.PANEL.getRegion().getRegionHeight() - 63);
		titleLabel.setAlignment(Align.center);
		titleLabel.setShadow(true);
		titleLabel.setX(0);
		titleLabel.setWidth(panel.getWidth());
		// add the buttons
		yesButton = new TextButton(yesText, Fonts.MENU, 40, Color.WHITE, TextureAsset.RED_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2, 130);
		noButton = new TextButton(noText, Fonts.MENU, 60, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, 25);
		panel.addActor(titleLabel);
		panel.addActor(yesButton);
		panel.addActor(noButton);
		// a long message goes into a scroll pane, a short one into a plain label
		if (message != null && message.length() > 100) {
			messageLabel = new TextLabel(message, Fonts.MENU, 28, Colors.TEXT, 0, 0);
			messageLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
			Skin skin = new Skin();
			skin.add("vScrollKnob", TextureAsset.KNOB.getRegion());
			ScrollPaneStyle style = new ScrollPaneStyle();
			style.vScrollKnob = skin.getDrawable("vScrollKnob");
			body = new ScrollPane(messageLabel, style);
			body.setBounds(30, 255, panel.getWidth() - 55, 203);
			body.setScrollingDisabled(true, false);
			body.setFadeScrollBars(false);
			panel.addActor(body);
		} else if (message != null && message.length() > 0) {
			messageLabel = new TextLabel(message, Fonts.MENU, 32, Colors.TEXT, 35, TextureAsset.PANEL.getRegion().getRegionHeight() - 220);
			messageLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
			messageLabel.setAlignment(Align.center);
			messageLabel.setPosition(35, TextureAsset.PANEL.getRegion().getRegionHeight() - 185, Align.left);
			panel.addActor(messageLabel);
		} else {
			// Without a message the panel is cut to 370 high and the title moves down, losing its
			// shadow and white color.
			panel.setHeight(370);
			titleLabel.setY(260);
			titleLabel.setTextColor(Colors.TEXT);
			titleLabel.setShadow(false);
		}
		addActor(glow);
		addActor(panel);
		// Click handlers come from the current fields, so changing onYes or onNo needs another
		// toFront to take effect.
		yesButton.setOnClick(this.onYes);
		noButton.setOnClick(this.onNo);
		// Swallows clicks on the panel so they do not fall through to the dimmed background and
		// cancel.
		panel.addListener(new BodyNoOpClickListener());
		// Clicking outside the panel runs onCancel.
		glow.addListener(new ConfirmCancelListener(this));
	}


	/**
	 * The dialog act function that gets called before draw on each frame.
	 *
	 * @param delta time
	 */
	@Override
	public void act(float delta) {
		// Recentres every frame so the dialog follows camera moves and viewport resizes.
		super.act(delta);
		if (glow != null) {
			glow.setPosition(-100, -100);
			glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		}
		if (this.panel != null) {
			// Centres vertically on the panel's current height, so the shrunken 370 high panel
			// stays centred too.
			this.panel.setPosition(this.camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2, this.camera.position.y - this.panel.getHeight() / 2);
		}
	}
}
