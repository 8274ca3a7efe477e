/*
 * Builds a full-screen modal from a black glow backdrop and a red panel. The panel holds the
 * banned-account status text, an optional title, three social icons and a button labelled with the
 * message. The constructor stores the texts and actions, then calls toFront. toFront clears and
 * rebuilds every child from those stored fields, so each later call redraws the popup from
 * scratch. act() keeps the backdrop covering the viewport and re-centers the panel, title and
 * icons every frame. Clicking the backdrop runs closeAction, and the button runs confirmAction
 * when one was given.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

public final class MessagePopup extends Group {
	private OrthographicCamera camera = Game.getRenderer().getCamera();
	
	private ImageActor glow;
	private ImageActor panel;
	private ImageActor vkButton;
	private ImageActor discordButton;
	private ImageActor emailButton;
	private TextLabel statusLabel;
	private TextLabel titleLabel;
	
	private TextButton actionButton;
	private ScrollPane scrollPane;

	private CharSequence title;
	private CharSequence message;
	private Runnable confirmAction;
	/**
	 * Protected so that MessageCloseListener can read it when the backdrop is clicked.
	 */
	protected Runnable closeAction;

	private Actor extraActor;
	
	public MessagePopup(CharSequence title, CharSequence message, Runnable confirmAction, Runnable closeAction) {
		this.title = title;
		this.message = message;
		this.confirmAction = confirmAction;
		this.closeAction = closeAction;
		toFront();
	}
	
	@Override
	public final void toFront() {
		super.toFront();
		
		// clear() drops the previous children, so repeated calls rebuild the popup instead of
		// stacking duplicates.
		clear();
		
		setSize(camera.viewportWidth, camera.viewportHeight);
		
		glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100, -100);
		glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		glow.setColor(Color.BLACK);
		
		// The panel draws PANEL_RED but is centered using the PANEL region's size, which the
		// offsets below also use.
		panel = new ImageActor(TextureAsset.PANEL_RED.getRegion(), camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2, camera.position.y - TextureAsset.PANEL.getRegion().getRegionHeight() / 2);
		
		statusLabel = new TextLabel(Strings.ACCOUNT_IS_BANNED.get(), Fonts.MENU, 40, Color.WHITE);
		statusLabel.setPosition(10, TextureAsset.PANEL.getRegion().getRegionHeight() - 52, Align.center);
		statusLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 30);
		statusLabel.setAlignment(Align.center);
		statusLabel.setWrap(true);
		// Ending at x 0 with the panel's full width lets the wrapped, centered status text span
		// the whole panel.
		statusLabel.setX(0.0f);
		statusLabel.setWidth(panel.getWidth());
		
		// Font size depends on message length: under 10 characters gives 60, under 20 gives 40,
		// otherwise 24. For example, a 12-character message gets 40. The button is centered
		// horizontally, 25 units up.
		if (message.length() < 10) {
			actionButton = new TextButton(message, Fonts.MENU, 60, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, 25);
		} else if (message.length() < 20) {
			actionButton = new TextButton(message, Fonts.MENU, 40, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, 25);
		} else {
			actionButton = new TextButton(message, Fonts.MENU, 24, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, 25);
		}
		
		if (title != null) {
			titleLabel = new TextLabel(title, Fonts.MENU, 34, Colors.TEXT, 0, 0);
			titleLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
			titleLabel.setAlignment(Align.center);
			panel.addActor(titleLabel);
			// The title sits 267 units above the button's y.
			titleLabel.setPosition(30, actionButton.getY() + 220 + 47);
		}

		// The three 96x96 icons sit 120 units below the title, at x offsets of 80, 230 and 380
		// from it, which puts them 150 units apart.
		vkButton = new ImageActor(TextureAsset.SOC_VK.getRegion());
		vkButton.setPosition(titleLabel.getX() + 80, titleLabel.getY() - 120);
		vkButton.setSize(96, 96);

		discordButton = new ImageActor(TextureAsset.SOC_DISCORD.getRegion());
		discordButton.setPosition(titleLabel.getX() + 230, titleLabel.getY() - 120);
		discordButton.setSize(96, 96);

		emailButton = new ImageActor(TextureAsset.SOC_EMAIL.getRegion());
		emailButton.setPosition(titleLabel.getX() + 380, titleLabel.getY() - 120);
		emailButton.setSize(96, 96);

		panel.addActor(statusLabel);
		panel.addActor(vkButton);
		panel.addActor(discordButton);
		panel.addActor(emailButton);
		panel.addActor(actionButton);
		// Raising the icons draws them above the status label and the button that were added
		// alongside them.
		vkButton.toFront();
		discordButton.toFront();
		emailButton.toFront();
		
		if (extraActor != null) {
			panel.addActor(extraActor);
		}
		
		// The backdrop is added first, so the panel draws on top of it and receives hits there
		// first.
		addActor(glow);
		addActor(panel);
		
		if (confirmAction != null) {
			actionButton.setOnClick(confirmAction);
		}

		vkButton.setOnClick(new VkAction());
		discordButton.setOnClick(new DiscordAction());
		emailButton.setOnClick(new EmailAction());

		panel.addListener(new MessageEmptyClickListener());
		glow.addListener(new MessageCloseListener(this));
	}
	
	@Override
	public final void act(float delta) {
		super.act(delta);
		
		if (glow != null) {
			glow.setPosition(-100, -100);
			glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		}
		
		if (panel != null) {
			// Each frame the panel is re-centered on the camera, and the title and icons are
			// placed again with the same offsets used in toFront.
			panel.setPosition(camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2, camera.position.y - panel.getHeight() / 2);
			titleLabel.setPosition(30, actionButton.getY() + 220 + 47);
			vkButton.setPosition(titleLabel.getX() + 80, titleLabel.getY() -  120);
			discordButton.setPosition(titleLabel.getX() + 230, titleLabel.getY() -  120);
			emailButton.setPosition(titleLabel.getX() + 380, titleLabel.getY() -  120);
		}
	}
	public final ScrollPane getScrollPane() {
		return scrollPane;
	}
}
