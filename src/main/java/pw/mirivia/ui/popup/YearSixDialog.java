/*
 * Builds a full-screen red popup with a fixed title, a body text, six alternate lines, three icon
 * buttons and an OK button. toFront rebuilds every child from the stored text, message and
 * actions, so the constructor stores them first and then calls it. For language AR the body label
 * is hidden and the six separate lines are shown instead; other languages show only the body. act
 * keeps the backdrop covering the viewport and the panel centred on the camera every frame, and it
 * also pins the body and the icon row relative to the OK button.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Language;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

public final class YearSixDialog extends Group
{
	/** Камера */
	private OrthographicCamera camera = Game.getRenderer().getCamera();

	/** Подложка */
	private ImageActor glow;
	/** Панель */
	private ImageActor panel;

	/**
	 * Icon buttons placed in a row below the body; each one opens its own link action.
	 */
	private ImageActor vkButton;
	private ImageActor discordButton;
	private ImageActor twitterButton;

	/** Заголовок */
	private TextLabel titleLabel;
	/** Тело */
	private TextLabel bodyLabel;
	/** Кнопка */
	private TextButton okButton;

	/** Скроллируемый фрейм */
	private ScrollPane scrollPane;

	/** Текст */
	private CharSequence text;
	/** Текст кнопки */
	private CharSequence message;
	/** Действие на кнопке */
	private Runnable onOk;
	/** Действие на подложке */
	protected Runnable onPanelClick;
	/**
	 * Added to the panel on each rebuild when not null.
	 */
	private Actor extraActor;


	/**
	 * Конструктор
	 * @param text текст
	 * @param message текст кнопки
	 * @param onOk действие на кнопке
	 * @param onPanelClick действие на подложке
	 */
	public YearSixDialog(CharSequence text, CharSequence message, Runnable onOk, Runnable onPanelClick)
	{
		this.text = text;
		this.message = message;
		this.onOk = onOk;

		this.onPanelClick = onPanelClick;

		toFront();

		// With no backdrop action, the dialog stores Touchable.disabled as its user object.
		if (onPanelClick == null)
		{
			setUserObject(Touchable.disabled);
		}
	}


	/** Расставить актеров */
	@Override
	public final void toFront()
	{
		super.toFront();
		// Clears the old children so each call builds the layout from scratch.
		clear();

		setSize(camera.viewportWidth, camera.viewportHeight);

		glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100, -100);
		// The backdrop covers the viewport plus 100 on each side.
		glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		glow.setColor(Color.BLACK);

		// Always uses the red panel texture, but is positioned by the plain panel's size.
		panel = new ImageActor(TextureAsset.PANEL_RED.getRegion(),
				camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
				camera.position.y - TextureAsset.PANEL.getRegion().getRegionHeight() / 2);

		// The title comes from a fixed string resource, not from the constructor; its width is
		// first set from the plain panel less 30, then replaced by the full panel width.
		titleLabel = new TextLabel(Strings.YEAR6_TITLE.get(), Fonts.MENU, 40, Color.WHITE);
		titleLabel.setPosition(10, TextureAsset.PANEL.getRegion().getRegionHeight() - 52, Align.center);
		titleLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 30);
		titleLabel.setAlignment(Align.center);
		titleLabel.setWrap(true);
		titleLabel.setX(0);
		titleLabel.setWidth(panel.getWidth());

		// Font size follows the message length: 60 under 10 characters, 40 under 20, and 24
		// otherwise; e.g. a two-letter label gets 60.
		if(message.length()<10){
			okButton = new TextButton(message, Fonts.MENU, 60, Color.WHITE,
					TextureAsset.BLUE_BUTTON.getRegion(),
					TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
					25);}
		else if(message.length()<20){
			okButton = new TextButton(message, Fonts.MENU, 40, Color.WHITE,
					TextureAsset.BLUE_BUTTON.getRegion(),
					TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
					25);}
		else{
			okButton = new TextButton(message, Fonts.MENU, 24, Color.WHITE,
					TextureAsset.BLUE_BUTTON.getRegion(),
					TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
					25);}

		if (text != null)
		{
			TextLabel six_1,six_2,six_3,six_4,six_5,six_6;
			// The body font is 28 by default, 36 for AR and 24 for CN.
			int fontSize = 28;
			if (Game.getSettings().getLanguage() == Language.AR)
			{
				fontSize = 36;
			}
			if (Game.getSettings().getLanguage() == Language.CN)
			{
				fontSize = 24;
			}

			bodyLabel = new TextLabel(text, Fonts.MENU, fontSize, Colors.TEXT, 0f, 0f);
			bodyLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
			bodyLabel.setAlignment(Align.center);

			// Six lines stacked 40 apart, from 180 to 380 above the OK button's y, with six_1
			// highest; e.g. with the button at y 25, six_1 sits at 405 and six_6 at 205.
			six_6 = new TextLabel(Strings.Y6_A_6.get(), Fonts.MENU, 28, Colors.TEXT, 50f, okButton.getY()+180f);
			six_6.setAlignment(Align.center);
			six_6.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth()-50);
			six_5 = new TextLabel(Strings.Y6_A_5.get(), Fonts.MENU, 28, Colors.TEXT, 50f, okButton.getY()+220f);
			six_5.setAlignment(Align.center);
			six_5.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth()-50);
			six_4 = new TextLabel(Strings.Y6_A_4.get(), Fonts.MENU, 28, Colors.TEXT, 50f, okButton.getY()+260f);
			six_4.setAlignment(Align.center);
			six_4.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth()-50);
			six_3 = new TextLabel(Strings.Y6_A_3.get(), Fonts.MENU, 28, Colors.TEXT, 50f, okButton.getY()+300f);
			six_3.setAlignment(Align.center);
			six_3.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth()-50);
			six_2 = new TextLabel(Strings.Y6_A_2.get(), Fonts.MENU, 28, Colors.TEXT, 50f, okButton.getY()+340f);
			six_2.setAlignment(Align.center);
			six_2.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth()-50);
			six_1 = new TextLabel(Strings.Y6_A_1.get(), Fonts.MENU, 28, Colors.TEXT, 50f, okButton.getY()+380f);
			six_1.setAlignment(Align.center);
			six_1.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth()-50);

			panel.addActor(bodyLabel);
			panel.addActor(six_6);
			panel.addActor(six_5);
			panel.addActor(six_4);
			panel.addActor(six_3);
			panel.addActor(six_2);
			panel.addActor(six_1);

			// All six lines stay hidden unless the language is AR, where they replace the body
			// label.
			six_6.setVisible(false);
			six_5.setVisible(false);
			six_3.setVisible(false);
			six_4.setVisible(false);
			six_2.setVisible(false);
			six_1.setVisible(false);
			if (Game.getSettings().getLanguage() == Language.AR)
			{
				bodyLabel.setVisible(false);
				six_6.setVisible(true);
				six_5.setVisible(true);
				six_4.setVisible(true);
				six_3.setVisible(true);
				six_2.setVisible(true);
				six_1.setVisible(true);
			}

			// The first position is 267 above the button; act then moves the body to 177 above it
			// each frame.
			bodyLabel.setPosition(30f, okButton.getY()+267f);
		}

		// Icons are 52 square and sit 70 below the body label.
		vkButton = new ImageActor(TextureAsset.SOC_VK.getRegion());
		vkButton.setPosition( bodyLabel.getX()+80f, bodyLabel.getY() - 70f);
		vkButton.setSize(52,52);
		discordButton = new ImageActor(TextureAsset.SOC_DISCORD.getRegion());
		discordButton.setPosition( bodyLabel.getX()+230f, bodyLabel.getY() - 70f);
		discordButton.setSize(52,52);
		twitterButton = new ImageActor(TextureAsset.SOC_TW.getRegion());
		twitterButton.setPosition( bodyLabel.getX()+380f, bodyLabel.getY() - 70f);
		twitterButton.setSize(52,52);

		panel.addActor(titleLabel);
		panel.addActor(vkButton);
		panel.addActor(discordButton);
		panel.addActor(twitterButton);
		panel.addActor(okButton);

		// Brought to the front so they draw over the labels added before them.
		vkButton.toFront();
		discordButton.toFront();
		twitterButton.toFront();

		if (extraActor != null)
		{
			panel.addActor(extraActor);
		}

		addActor(glow);
		addActor(panel);

		// Without onOk the OK button gets no action here.
		if (onOk != null)
		{
			okButton.setAction(onOk);
		}

		vkButton.setAction(new VkLinkAction());
		discordButton.setAction(new DiscordLinkAction());
		twitterButton.setAction(new TwitterLinkAction());

		// Panel clicks reach a listener that does nothing; backdrop clicks run onPanelClick.
		panel.addListener(new YearSixBlockListener());
		glow.addListener(new YearSixClickListener(this));
	}

	@Override
	public final void act(float delta)
	{
		super.act(delta);

		if (glow != null)
		{
			glow.setPosition(-100, -100);
			glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		}
		if (panel != null)
		{
			panel.setPosition(
					camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
					camera.position.y - panel.getHeight() / 2);
			// Each frame this pins the body 177 above the OK button and places the icons 130, 230
			// and 330 to its right and 70 below it, overriding the offsets set in toFront.
			bodyLabel.setPosition(30f, okButton.getY()+177f);
			vkButton.setPosition( bodyLabel.getX()+130f, bodyLabel.getY() - 70f);
			discordButton.setPosition( bodyLabel.getX()+230f, bodyLabel.getY() - 70f);
			twitterButton.setPosition( bodyLabel.getX()+330f, bodyLabel.getY() - 70f);
		}
	}


	/**
	 * @return скроллируемый фрейм
	 */
	public final ScrollPane getScrollPane()
	{
		return scrollPane;
	}
}
