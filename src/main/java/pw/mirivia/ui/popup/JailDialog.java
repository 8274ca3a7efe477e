/*
 * Builds a full-screen modal popup over the camera view: a darkened backdrop and a centred panel
 * with a title, an optional scrolling body and buttons. toFront rebuilds every child from the
 * stored fields, so both constructors store their state first and call it last. With a positive
 * sentence the panel turns red and shows a countdown, a jail play button and an unban help button.
 * It also starts a java.util.Timer whose BanCountdownTask ticks post back to the main thread to
 * lower banSeconds and update those widgets. act re-centres the panel and backdrop on the camera
 * every frame.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import java.util.Timer;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

/**
 * Пользовательский диалог
 */
public final class JailDialog extends Group
{
	/** Камера */
	private OrthographicCamera camera = Game.getRenderer().getCamera();
	/** Подложка */
	private ImageActor glow;
	/** Панель */
	private ImageActor panel;
	/** Заголовок */
	private TextLabel titleLabel;
	/** Тело */
	private TextLabel bodyLabel;
	/** Оставшееся время бана */
	protected TextLabel banTimeLabel;
	/**
	 * Note under the countdown; the countdown task replaces its text once the ban ends.
	 */
	protected TextLabel aboutJailLabel;
	/** Кнопка */
	private TextButton primaryButton;
	/** Кнопка */
	private TextButton unbanButton;
	/** Кнопка */
	protected TextButton playAtJailButton;
	/** Скроллируемый фрейм */
	private ScrollPane scrollPane;
	/** Заголовок */
	private CharSequence title;
	/** Тело */
	private CharSequence body;
	/**
	 * Primary button text; its length picks the button's font size in toFront.
	 */
	private CharSequence buttonText;
	/** Действие на подложке */
	protected Runnable onPanelClick;
	/**
	 * Runs on the primary button, and on the jail button once the countdown reaches zero.
	 */
	protected Runnable onBack;
	/**
	 * Re-added to the fresh panel on each rebuild when not null.
	 */
	private Actor extraActor;
	/**
	 * Ban length in seconds: positive shows a live countdown, -1 shows the jail layout without a
	 * countdown label, and 0 shows a plain message.
	 */
	protected short banSeconds = 0;
	/**
	 * Created only by the sentence constructor; BanCountdownTask cancels it when the count reaches
	 * zero.
	 */
	Timer timer;
	/**
	 * Keeps a repeated toFront from scheduling a second countdown task.
	 */
	boolean countdownStarted;


	/**
	 * Конструктор
	 * @param title заголовок
	 * @param body тело
	 * @param onPanelClick действие на подложке
	 */
	public JailDialog(CharSequence title, CharSequence body, CharSequence buttonText, Runnable onBack, Runnable onPanelClick)
	{
		this.title = title;
		this.body = body;
		this.buttonText = buttonText;
		this.onBack = onBack;

		this.onPanelClick = onPanelClick;
		banSeconds = 0;
		toFront();

		// After 500 ms, the jailed flag on the player is cleared on the render thread.
		MainThread.postDelayed(500, new BanResetTask());

		// With no backdrop action, the dialog stores Touchable.disabled as its user object.
		if (onPanelClick == null)
		{
			setUserObject(Touchable.disabled);
		}
	}


	/**
	 * Stores the ban length before toFront, so the red panel, the countdown layout and the timer
	 * start are all chosen from it.
	 */
	public JailDialog(CharSequence title, CharSequence body, CharSequence buttonText, Runnable onBack, short sentence)
	{
		this.title = title;
		this.body = body;
		this.buttonText = buttonText;
		this.onBack = onBack;

		this.onPanelClick = onPanelClick;
		this.banSeconds = sentence;
		// The timer must exist before toFront, which schedules on it when the sentence is
		// positive.
		timer = new Timer();
		countdownStarted = false;
		toFront();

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
		// Removes the previous children, so a repeated call rebuilds the actors instead of
		// stacking new ones on the old.
		clear();

		setSize(camera.viewportWidth, camera.viewportHeight);

		// The backdrop reaches 100 past each viewport edge; e.g. a 1280x720 viewport gives a
		// 1480x920 image placed at (-100,-100).
		glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100, -100);
		glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		glow.setColor(Color.BLACK);

		panel = new ImageActor(TextureAsset.PANEL.getRegion(),
				camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
				camera.position.y - TextureAsset.PANEL.getRegion().getRegionHeight() / 2);
		// Red panel when the server state marks the player jailed or any non-zero sentence is set.
		if(Game.getServerState().jailed || banSeconds!=0){panel.setRegion(TextureAsset.PANEL_RED.getRegion());}

		titleLabel = new TextLabel(title, Fonts.MENU, 36, Color.WHITE);
		titleLabel.setPosition(10, TextureAsset.PANEL.getRegion().getRegionHeight() - 52, Align.center);
		titleLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 90);
		titleLabel.setAlignment(Align.center);
		titleLabel.setWrap(true);
		titleLabel.setX(20);
		titleLabel.setWidth(panel.getWidth()-40);

		banTimeLabel = new TextLabel(Strings.BAN_TIME_LEFT.get() + String.valueOf(banSeconds) + " " + Strings.SECONDS.get(), Fonts.MENU, 20, Color.BLACK);
		aboutJailLabel = new TextLabel(Strings.ABOUT_JAIL.get(), Fonts.MENU, 20, Color.RED);

		// Font size follows the text length: under 10 characters gives 60, under 20 gives 40, and
		// anything longer gives 24; e.g. 12 characters gives 40.
		if(buttonText.length()<10){
		primaryButton = new TextButton(buttonText, Fonts.MENU, 60, Color.WHITE,
				TextureAsset.BLUE_BUTTON.getRegion(),
				TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
				25);}
		else if(buttonText.length()<20){
		primaryButton = new TextButton(buttonText, Fonts.MENU, 40, Color.WHITE,
				TextureAsset.BLUE_BUTTON.getRegion(),
				TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
				25);}
		else{
		primaryButton = new TextButton(buttonText, Fonts.MENU, 24, Color.WHITE,
				TextureAsset.BLUE_BUTTON.getRegion(),
				TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
				25);}

		playAtJailButton = new TextButton(Strings.PLAY_AT_JAIL.get(), Fonts.MENU, 24, Color.WHITE, TextureAsset.RED_BUTTON.getRegion());

		// With a body, the text goes into a vertically scrolling pane; the countdown layouts below
		// apply only when body is null.
		if (body != null)
		{
			bodyLabel = new TextLabel(body, Fonts.MENU, 20, Colors.TEXT, 0f, 0f);
			bodyLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 70);
			ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
			scrollPane = new ScrollPane(bodyLabel, style);
			scrollPane.setBounds(30, 125, panel.getWidth() - 55, 333);
			scrollPane.setScrollingDisabled(true, false);
			panel.addActor(scrollPane);
		}
		else
		{
			// Countdown layout: the panel is 200 plus the title and countdown heights, with the
			// countdown near the top. The title sits 20 below the countdown, the jail note 20
			// below the title, and the jail button 50 below the note.
			if(banSeconds>0)
			{
					titleLabel.setTextColor(Colors.TEXT);
					titleLabel.setWrap(false);
					titleLabel.setFontSize(20);
					panel.setHeight(200 + titleLabel.getHeight()+banTimeLabel.getHeight());
					panel.setY(camera.position.y - panel.getHeight() / 2);
					banTimeLabel.setY(titleLabel.getHeight() + 180);
					banTimeLabel.setX(0);
					banTimeLabel.setAlignment(Align.center);
					banTimeLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth()-30);
					titleLabel.setY(banTimeLabel.getY() - titleLabel.getHeight() - 20);

					aboutJailLabel.setX(0);
					aboutJailLabel.setAlignment(Align.center);
					aboutJailLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth()-30);
					aboutJailLabel.setY(titleLabel.getY() - aboutJailLabel.getHeight() - 20);

					panel.addActor(banTimeLabel);
					panel.addActor(aboutJailLabel);
					playAtJailButton.setPosition(50,aboutJailLabel.getY()-50);
					playAtJailButton.setHeight(55);
					panel.addActor(playAtJailButton);
			}
			// Same layout as the countdown case but without the countdown label, though its height
			// still counts in the panel height.
			if(banSeconds== -1)
			{
				titleLabel.setTextColor(Colors.TEXT);
				titleLabel.setWrap(false);
				titleLabel.setFontSize(20);
				panel.setHeight(200 + titleLabel.getHeight()+banTimeLabel.getHeight());
				panel.setY(camera.position.y - panel.getHeight() / 2);
				banTimeLabel.setY(titleLabel.getHeight() + 180);
				banTimeLabel.setX(0);
				banTimeLabel.setAlignment(Align.center);
				banTimeLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth()-30);
				titleLabel.setY(banTimeLabel.getY() - titleLabel.getHeight() - 20);

				aboutJailLabel.setX(0);
				aboutJailLabel.setAlignment(Align.center);
				aboutJailLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth()-30);
				aboutJailLabel.setY(titleLabel.getY() - aboutJailLabel.getHeight() - 20);

				panel.addActor(aboutJailLabel);
				playAtJailButton.setPosition(50,aboutJailLabel.getY()-50);
				playAtJailButton.setHeight(55);
				panel.addActor(playAtJailButton);
			}

			// Plain message: a larger title at y 120 and a panel 200 taller than the title.
			if(banSeconds==0)
			{
				titleLabel.setTextColor(Colors.TEXT);
				titleLabel.setWrap(false);
				titleLabel.setFontSize(36);
				titleLabel.setY(120);
				panel.setHeight(200 + titleLabel.getHeight());
				panel.setY(camera.position.y - panel.getHeight() / 2);
			}
		}

		// The first tick comes one second after layout and then one each second.
		if(banSeconds > 0 && !countdownStarted)
		{
			timer.scheduleAtFixedRate(new BanCountdownTask(this),1000,1000);
			countdownStarted = true;
		}

		// Starts at the primary button's spot, centred by the blue button's width.
		unbanButton = new TextButton(Strings.UNBAN_HELP.get(), Fonts.MENU, 24, Color.WHITE,
				TextureAsset.DARK_GREEN_BUTTON.getRegion(),
				TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
				25);

		// In the jail layouts the unban button ends at the primary button's spot and the primary
		// button moves 280 to its right; e.g. x 100 puts unban at 100 and primary at 380.
		if(Game.getServerState().jailed || banSeconds!=0)
		{
			primaryButton.setWidth(180);
			primaryButton.setPadding(32);
			unbanButton.setWidth(260);
			unbanButton.setPosition(primaryButton.getX()+200, primaryButton.getY());
			unbanButton.setPosition(primaryButton.getX(), primaryButton.getY());
			primaryButton.setPosition(unbanButton.getX()+280, primaryButton.getY());
			unbanButton.setAction(new UnbanLinkAction());
				// With a sentence, both buttons become 55 high and drop 15, and the primary label
				// becomes the menu text. The jail button sits just above the unban button, two
				// thirds as wide, and opens the tournament.
				if(banSeconds>0 || banSeconds==-1){
					unbanButton.setHeight(55);
					primaryButton.setHeight(55);
					primaryButton.setText(Strings.GO_TO_MENU.get());
					primaryButton.setY(primaryButton.getY()-15);
					unbanButton.setY(unbanButton.getY()-15);
					playAtJailButton.setY(unbanButton.getY()+unbanButton.getHeight());
					playAtJailButton.setWidth(playAtJailButton.getWidth()-(playAtJailButton.getWidth()/3));
					playAtJailButton.setX(150);
					playAtJailButton.setAction(new ClanTournamentAction());
				}
		}

		// Later children draw on top, and the panel is added after the backdrop so it draws above
		// it.
		panel.addActor(titleLabel);
		if(Game.getServerState().jailed || banSeconds!=0)
		{panel.addActor(unbanButton);}
		panel.addActor(primaryButton);
		if (extraActor != null)
		{
			panel.addActor(extraActor);
		}
		addActor(glow);
		addActor(panel);

		// Without onBack the primary button gets no action here.
		if (onBack!= null)
		{
			primaryButton.setAction(onBack);
		}

		// Panel clicks go to a listener that does nothing; only backdrop clicks run onPanelClick
		// through JailClickListener.
		panel.addListener(new JailBlockListener());
		glow.addListener(new JailClickListener(this));
	}

	@Override
	public final void act(float delta)
	{
		// Refits the backdrop and re-centres the panel on the camera each frame. The x offset uses
		// the texture width, while the y offset uses the panel's current height, which the layouts
		// above change.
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
		}
	}


	/**
	 * Добавить на панель актера
	 * @param actor актер
	 */
	public final void addExtraActor(Actor actor)
	{
		// Stored so a later toFront re-adds it; it is also added now to the current panel, which
		// exists only after construction.
		this.extraActor = actor;
		panel.addActor(actor);
	}


	/**
	 * Null for dialogs made with the panel-action constructor.
	 */
	public final Timer getTimer()
	{
		return timer;
	}


	/**
	 * @return панель
	 */
	public final ImageActor getPanel()
	{
		return panel;
	}

	/**
	 * @return скроллируемый фрейм
	 */
	public final ScrollPane getScrollPane()
	{
		// Null when the dialog was built without a body.
		return scrollPane;
	}
}
