package pw.mirivia.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;

import pw.mirivia.net.PlayerEntry;
import pw.mirivia.remotelists.StickerSet;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.chat.ClientSession;
import pw.mirivia.ui.popup.ActionDialog;
import pw.mirivia.ui.popup.ActiveQuestPanel;
import pw.mirivia.ui.popup.AlertDialog;
import pw.mirivia.ui.popup.AvailableQuestPanel;
import pw.mirivia.ui.popup.Backdrop;
import pw.mirivia.ui.popup.BattleRating;
import pw.mirivia.ui.popup.ChallengeDialog;
import pw.mirivia.ui.popup.ChoiceDialog;
import pw.mirivia.ui.popup.ColorCallback;
import pw.mirivia.ui.popup.ColorPicker;
import pw.mirivia.ui.popup.ConfirmDialog;
import pw.mirivia.ui.popup.DrawerOverlay;
import pw.mirivia.ui.popup.GameSetup;
import pw.mirivia.ui.popup.Hud;
import pw.mirivia.ui.popup.IconButton;
import pw.mirivia.ui.popup.InfoPanel;
import pw.mirivia.ui.popup.Leaderboard;
import pw.mirivia.ui.popup.LevelInfoPopup;
import pw.mirivia.ui.popup.LevelPopup;
import pw.mirivia.ui.popup.MainPanel;
import pw.mirivia.ui.popup.OverlayDrawer;
import pw.mirivia.ui.popup.PlayerList;
import pw.mirivia.ui.popup.Popup;
import pw.mirivia.ui.popup.PromptDialog;
import pw.mirivia.ui.popup.PvpSellPanel;
import pw.mirivia.ui.popup.ResultPanel;
import pw.mirivia.ui.popup.ResultScreen;
import pw.mirivia.ui.popup.Sidebar;
import pw.mirivia.ui.popup.StatsPage;
import pw.mirivia.ui.popup.StatsScreen;
import pw.mirivia.ui.popup.StickerMenu;
import pw.mirivia.ui.popup.Toolbar;
import pw.mirivia.ui.popup.WarningDialog;
import pw.mirivia.ui.popup.overlay.OverlayPanel;
import pw.mirivia.ui.popup.view.DialogList;
import pw.mirivia.ui.popup.view.GlowDialog;
import pw.mirivia.ui.popup.view.HintView;
import pw.mirivia.ui.popup.view.ScoreView;
import pw.mirivia.ui.popup.view.SelectorView;
import pw.mirivia.ui.popup.view.SpinnerView;
import pw.mirivia.ui.popup.view.TextureDirectory;
import pw.mirivia.ui.popup.view.TextureView;
import pw.mirivia.ui.widget.DialogButton;
import pw.mirivia.ui.widget.MessageLabel;
import pw.mirivia.ui.widget.SymbolButton;

/**
 * Owns one scene2d Stage and at most one live instance of each overlay kind; every show method
 * removes the previous instance of its kind before adding a new one.
 */
public final class OverlayManager implements Disposable {
	/**
	 * Shares the game renderer's viewport and batch, so overlays draw in the same coordinates as
	 * the game view.
	 */
	Stage stage = new Stage(Game.renderer().getViewport(), Game.renderer().getBatch());
	Backdrop backdrop = new Backdrop();
	private Popup popup;
	private MessageLabel label;
	private Hud hud;
	private MainPanel panel;
	private Toolbar toolbar;
	private StickerMenu menu;
	private Sidebar sidebar;
	private DrawerOverlay overlay;
	private AlertDialog dialog;
	private WarningDialog tooltip;
	private ConfirmDialog confirmDialog;
	private ChoiceDialog choiceDialog;
	private PromptDialog promptDialog;
	private ChallengeDialog messageBox;
	private IconButton iconButton;
	private InfoPanel infoPanel;
	private ScoreView scoreView;
	private HintView hintLabel;
	private SpinnerView spinner;
	private GlowDialog glowDialog;
	DialogList dialogs;
	private TextureView textureView;
	private StatsPage statsPage;
	private Leaderboard leaderboard;
	private StatsScreen statsScreen;
	private BattleRating battleRating;
	private ActionDialog actionDialog;
	private GameSetup gameSetup;
	private OverlayPanel overlayPanel;
	private ActiveQuestPanel dailyQuestActive;
	private AvailableQuestPanel dailyQuestAvailable;
	private PvpSellPanel pvpSell;
	private LevelPopup levelPopup;
	private LevelInfoPopup levelPopup2;
	private SelectorView selector;
	private PlayerList playerList;

	/**
	 * Flags read elsewhere; only modal, active, paused and busy are changed here, by the stats
	 * page, score view, settings and result panel methods.
	 */
	public boolean active, paused, loaded, busy;
	public boolean modal;
	private ResultPanel transition;

	public OverlayManager() {
		// The backdrop is added first so it starts lowest in the stage; the close and clear
		// methods below skip it by identity.
		stage.a(backdrop);
	}

	public final Popup showPopup() {
		return showPopup(false);
	}

	/**
	 * Only one popup exists at a time; the old one is removed from the stage before the field is
	 * replaced.
	 */
	public final Popup showPopup(boolean transparent) {
		if (popup != null)
			popup.remove();
		popup = new Popup(transparent);
		stage.a(popup);
		return popup;
	}

	public final Popup showPopupText(String text) {
		if (popup != null)
			popup.remove();
		popup = new Popup(text);
		stage.a(popup);
		return popup;
	}

	public final void hidePopup() {
		if (popup != null) {
			popup.remove();
			popup = null;
		}
	}

	public final MessageLabel showLabel(CharSequence text) {
		hideLabel();
		label = new MessageLabel(text, true);
		stage.a(label);
		return label;
	}

	public final void hideLabel() {
		if (label != null) {
			// The field is cleared before remove() so that anything running during removal already
			// sees no label, and a second hideLabel does nothing.
			MessageLabel temp = label;
			label = null;
			temp.remove();
		}
	}

	/**
	 * A different panel passed in replaces the current one; the stage holds it until hideOverlay.
	 */
	public final OverlayPanel showOverlayPanel(OverlayPanel panel) {
		if (overlayPanel != null) {
			overlayPanel.remove();
			overlayPanel = null;
		}
		overlayPanel = panel;
		stage.a(overlayPanel);
		return overlayPanel;
	}

	/**
	 * The field is kept after removal, so a later show call removes the same actor again and
	 * getters would still see it.
	 */
	public final void hideOverlay() {
		if (overlayPanel != null)
			overlayPanel.remove();
	}

	public final Actor showBackdropText(CharSequence text) {
		return backdrop.showText(text, null);
	}

	public final ActionDialog showActionDialog(CharSequence text, DialogButton button, Runnable runnable) {
		hideDialog();
		actionDialog = new ActionDialog(text, button, runnable);
		stage.a(actionDialog);
		return actionDialog;
	}

	public final ActionDialog showActionDialog(CharSequence title, CharSequence text, DialogButton button, Runnable runnable) {
		hideDialog();
		actionDialog = new ActionDialog(title, text, button, runnable);
		stage.a(actionDialog);
		return actionDialog;
	}

	/**
	 * The same clear-field-then-remove order is used by every hide method that has a temp
	 * variable.
	 */
	public final void hideDialog() {
		if (actionDialog != null) {
			ActionDialog temp = actionDialog;
			actionDialog = null;
			temp.remove();
		}
	}

	/**
	 * Replaces any existing setup panel; the arguments are handed to GameSetup unchanged.
	 */
	public final GameSetup showGameSetup(int id, int language, int maxTextures, int maxPlayers, int niceLevel, int targetChunkSize, int chunkTreshold) {
		if (gameSetup != null) {
			GameSetup temp = gameSetup;
			gameSetup = null;
			temp.remove();
		}
		gameSetup = new GameSetup(id, language, maxTextures, maxPlayers, niceLevel,
			targetChunkSize, chunkTreshold);
		stage.a(gameSetup);
		return gameSetup;
	}

	public final LevelInfoPopup showLevelPopup2(int hintingYear, int hintingGoal, int challengeYear) {
		hideLevelPopup2();
		levelPopup2 = new LevelInfoPopup(hintingYear, hintingGoal, challengeYear);
		stage.a(levelPopup2);
		return levelPopup2;
	}

	public final void hideLevelPopup2() {
		if (levelPopup2 != null) {
			LevelInfoPopup temp = levelPopup2;
			levelPopup2 = null;
			temp.remove();
		}
	}

	public final LevelPopup showLevelPopup(int fishScore, long seed, int levelFlag) {
		hideLevelPopup();
		levelPopup = new LevelPopup(fishScore, seed, levelFlag);
		stage.a(levelPopup);
		return levelPopup;
	}

	public final void hideLevelPopup() {
		if (levelPopup != null) {
			LevelPopup temp = levelPopup;
			levelPopup = null;
			temp.remove();
		}
	}

	public final PlayerList showPlayerList(String modeThread, String focusThread) {
		hidePlayerList();
		playerList = new PlayerList(modeThread, focusThread);
		stage.a(playerList);
		return playerList;
	}

	public final void hidePlayerList() {
		if (playerList != null) {
			PlayerList temp = playerList;
			playerList = null;
			temp.remove();
		}
	}

	public final ActiveQuestPanel showMenu() {
		hideMenu();
		dailyQuestActive = new ActiveQuestPanel();
		stage.a(dailyQuestActive);
		return dailyQuestActive;
	}

	public final void hideMenu() {
		if (dailyQuestActive != null) {
			ActiveQuestPanel temp = dailyQuestActive;
			dailyQuestActive = null;
			temp.remove();
		}
	}

	public final AvailableQuestPanel showSidebar() {
		hideSidebar();
		dailyQuestAvailable = new AvailableQuestPanel();
		stage.a(dailyQuestAvailable);
		return dailyQuestAvailable;
	}

	public final void hideSidebar() {
		if (dailyQuestAvailable != null) {
			AvailableQuestPanel temp = dailyQuestAvailable;
			dailyQuestAvailable = null;
			temp.remove();
		}
	}

	/**
	 * The new HUD's focus actor is passed to stage.d so it takes input focus as soon as it
	 * appears.
	 */
	public final Hud showHud() {
		if (hud != null)
			hud.remove();
		hud = new Hud();
		stage.a(hud);
		stage.d(hud.getFocusActor());
		return hud;
	}

	public final MainPanel showPanel() {
		if (panel != null)
			panel.remove();
		panel = new MainPanel();
		stage.a(panel);
		stage.d(panel.getFocusActor());
		return panel;
	}

	public final Toolbar showToolbar() {
		if (toolbar != null)
			toolbar.remove();
		toolbar = new Toolbar();
		stage.a(toolbar);
		stage.d(toolbar.getFocusActor());
		return toolbar;
	}

	public final StatsPage getTooltip() {
		return statsPage != null ? statsPage : null;
	}

	public final Hud getHud() {
		return hud != null ? hud : null;
	}

	/**
	 * modal stays true while a stats page is shown and goes false only through hideTooltip or a
	 * replacement.
	 */
	public final StatsPage showStatsPage(com.badlogic.gdx.c.a.b.l player) {
		if (statsPage != null) {
			statsPage.remove();
			modal = false;
		}
		statsPage = new StatsPage(player);
		stage.a(statsPage);
		stage.d(statsPage.getFocusActor());
		modal = true;
		return statsPage;
	}

	/**
	 * Returns true only when a stats page was actually closed, so a caller can tell whether the
	 * action was used up.
	 */
	public final boolean hideTooltip() {
		if (statsPage != null) {
			StatsPage temp = statsPage;
			statsPage = null;
			temp.remove();
			modal = false;
			return true;
		}
		return false;
	}

	public final BattleRating showBattleRating(String modeThread, String focusThread) {
		if (battleRating != null)
			battleRating.remove();
		battleRating = new BattleRating(modeThread, focusThread);
		stage.a(battleRating);
		stage.d(battleRating.getFocusActor());
		// Moved to the front after being added so it draws above actors added earlier.
		battleRating.toFront();
		return battleRating;
	}

	public final StatsScreen showChoice() {
		if (statsScreen != null)
			statsScreen.remove();
		statsScreen = new StatsScreen();
		stage.a(statsScreen);
		stage.d(statsScreen.getFocusActor());
		return statsScreen;
	}

	public final Leaderboard showStats() {
		if (leaderboard != null)
			leaderboard.remove();
		leaderboard = new Leaderboard();
		stage.a(leaderboard);
		stage.d(leaderboard.getFocusActor());
		return leaderboard;
	}

	public final AlertDialog showAlert(CharSequence text) {
		return showTitledAlert(text, null, Strings.OK.get());
	}

	/**
	 * Passes null as the second text and the localized OK label as the button text.
	 */
	public final AlertDialog showAlertWithAction(CharSequence text, Runnable cancelAction) {
		return showAlertWithActions(text, null, Strings.OK.get(), cancelAction, new NoOpAction());
	}

	public final AlertDialog showInfoAlert(CharSequence text) {
		return showTitledAlert(text, null, Strings.OK.get());
	}

	/**
	 * The dialog is added, focused, and then passed to stage.c, in that order, matching the other
	 * focused dialogs.
	 */
	public final ChoiceDialog showMessagePopup(CharSequence title) {
		String okText = Strings.OK.get();
		OkHandler okHandler = new OkHandler(this);
		CancelHandler cancelHandler = new CancelHandler(this);
		hideDialogChoice();
		choiceDialog = new ChoiceDialog(title, okText, okHandler, cancelHandler);
		stage.a(choiceDialog);
		stage.d(choiceDialog.getFocusActor());
		stage.c(choiceDialog);
		return choiceDialog;
	}

	public final WarningDialog showWarningPopup(CharSequence title) {
		String okText = Strings.OK.get();
		YesHandler yesHandler = new YesHandler(this);
		NoHandler noHandler = new NoHandler(this);
		hideChoice();
		tooltip = new WarningDialog(title, okText, yesHandler, noHandler);
		stage.a(tooltip);
		stage.d(tooltip.getFocusActor());
		stage.c(tooltip);
		return tooltip;
	}

	public final AlertDialog showAlertWithCallback(CharSequence text, Runnable action) {
		return showAlertWithActions(text, null, Strings.OK.get(), action, new ConfirmAction());
	}

	/**
	 * timeout goes to AlertDialog together with task; hideMessageBox cancels the dialog's timeout
	 * task so it cannot fire after the dialog is gone.
	 */
	public final AlertDialog showAlertDelayed(CharSequence text, short timeout, Runnable task) {
		String okText = Strings.OK.get();
		hideMessageBox();
		dialog = new AlertDialog(text, null, okText, task, timeout);
		stage.a(dialog);
		stage.d(dialog.getFocusActor());
		stage.c(dialog);
		return dialog;
	}

	public final AlertDialog showAlertWithSubtitle(CharSequence message, CharSequence buttonText, Runnable cancelAction) {
		return showAlertWithActions(message, null, buttonText, cancelAction, new SkipAction());
	}

	public final AlertDialog showTitledAlert(CharSequence title, CharSequence message, CharSequence buttonText) {
		return showAlertWithActions(title, message, buttonText, new YesAction(this), new NoAction(this));
	}

	public final ConfirmDialog showYearSixDialog(CharSequence title, CharSequence message, Runnable cancelAction, Runnable okAction) {
		hideConfirm();
		confirmDialog = new ConfirmDialog(title, message, cancelAction, okAction);
		stage.a(confirmDialog);
		stage.d(confirmDialog.getFocusActor());
		stage.c(confirmDialog);
		return confirmDialog;
	}

	/**
	 * showAlert, showInfoAlert, showTitledAlert and the callback variants all end here, so only
	 * one AlertDialog is on screen at a time.
	 */
	public final AlertDialog showAlertWithActions(CharSequence message, CharSequence buttonText, CharSequence subtitle, Runnable cancelAction, Runnable okAction) {
		hideMessageBox();
		dialog = new AlertDialog(message, buttonText, subtitle, cancelAction, okAction);
		stage.a(dialog);
		stage.d(dialog.getFocusActor());
		stage.c(dialog);
		return dialog;
	}

	public final TextureView showTextureView(Texture texture, TextureDirectory directory) {
		hideTextureView();
		textureView = new TextureView(texture, directory);
		stage.a(textureView);
		stage.d(textureView);
		return textureView;
	}

	public final boolean hideTextureView() {
		if (textureView != null) {
			TextureView temp = textureView;
			textureView = null;
			return temp.remove();
		}
		return false;
	}

	public final boolean hideConfirm() {
		if (confirmDialog != null) {
			ConfirmDialog temp = confirmDialog;
			confirmDialog = null;
			return temp.remove();
		}
		return false;
	}

	public final boolean hideChoice() {
		if (tooltip != null) {
			WarningDialog temp = tooltip;
			tooltip = null;
			return temp.remove();
		}
		return false;
	}

	public final boolean hideDialogChoice() {
		if (choiceDialog != null) {
			ChoiceDialog temp = choiceDialog;
			choiceDialog = null;
			return temp.remove();
		}
		return false;
	}

	/**
	 * The pending timeout task is cancelled before removal so a closed delayed alert never runs
	 * its action later.
	 */
	public final boolean hideMessageBox() {
		if (dialog != null) {
			AlertDialog temp = dialog;
			dialog = null;
			if (temp.getTimeoutTask() != null)
				temp.getTimeoutTask().cancel();
			return temp.remove();
		}
		return false;
	}

	public final PromptDialog showConfirmDialog(CharSequence text, CharSequence expireText, CharSequence inputText, CharSequence buttonText, Runnable action, Runnable alternativeAction, Runnable emptyInputAction) {
		hidePrompt();
		promptDialog = new PromptDialog(text, expireText, inputText, buttonText, action, alternativeAction, emptyInputAction);
		stage.a(promptDialog);
		return promptDialog;
	}

	public final boolean hidePrompt() {
		if (promptDialog != null) {
			PromptDialog temp = promptDialog;
			promptDialog = null;
			return temp.remove();
		}
		return false;
	}

	public final ChallengeDialog showPvpChallenge(PlayerEntry player, CharSequence text, CharSequence expireText, Runnable action, Runnable cancelAction) {
		hideInfo();
		messageBox = new ChallengeDialog(player, text, expireText, action, cancelAction);
		stage.a(messageBox);
		return messageBox;
	}

	public final boolean hideInfo() {
		if (messageBox != null) {
			ChallengeDialog temp = messageBox;
			messageBox = null;
			return temp.remove();
		}
		return false;
	}

	public final InfoPanel showInfoPanel() {
		hideStatsPanel();
		infoPanel = new InfoPanel();
		stage.a(infoPanel);
		return infoPanel;
	}

	public final boolean hideStatsPanel() {
		if (infoPanel != null) {
			InfoPanel temp = infoPanel;
			infoPanel = null;
			return temp.remove();
		}
		return false;
	}

	public final IconButton showScorePanel(Runnable action) {
		hideScorePanel();
		iconButton = new IconButton(action);
		stage.a(iconButton);
		return iconButton;
	}

	public final boolean hideScorePanel() {
		if (iconButton != null) {
			IconButton temp = iconButton;
			iconButton = null;
			return temp.remove();
		}
		return false;
	}

	public final PvpSellPanel showPvpSell(Runnable action) {
		hideProgress();
		pvpSell = new PvpSellPanel(action);
		stage.a(pvpSell);
		return pvpSell;
	}

	public final boolean hideProgress() {
		if (pvpSell != null) {
			PvpSellPanel temp = pvpSell;
			pvpSell = null;
			return temp.remove();
		}
		return false;
	}

	public final StickerMenu showProgress() {
		return showProgressFor((StickerSet) null, (Actor) null);
	}

	public final StickerMenu showProgressFor(StickerSet progress) {
		return showProgressFor(progress, null);
	}

	/**
	 * Both arguments may be null; the no-argument overloads pass null for each.
	 */
	public final StickerMenu showProgressFor(StickerSet progress, Actor whatever) {
		hideProgressBar();
		menu = new StickerMenu(progress, whatever);
		stage.a(menu);
		return menu;
	}

	/**
	 * Unlike the other hide methods, remove() runs before the field is cleared.
	 */
	public final boolean hideProgressBar() {
		if (menu != null) {
			boolean result = menu.remove();
			menu = null;
			return result;
		}
		return false;
	}

	public final DrawerOverlay showOverlayWith(OverlayDrawer drawer) {
		if (overlay != null)
			overlay.remove();
		overlay = new DrawerOverlay(drawer);
		stage.a(overlay);
		stage.d(overlay.getFocusActor());
		return overlay;
	}

	public final Sidebar showStageOverlay() {
		hideStageOverlay();
		sidebar = new Sidebar();
		stage.a(sidebar);
		stage.d(sidebar.getFocusActor());
		return sidebar;
	}

	public final boolean hideStageOverlay() {
		if (sidebar != null) {
			boolean result = sidebar.remove();
			sidebar = null;
			return result;
		}
		return false;
	}

	public final ScoreView showScore() {
		hideScore();
		scoreView = new ScoreView();
		stage.a(scoreView);
		stage.c(scoreView);
		return scoreView;
	}

	public final HintView showScoreText(String text1, String text2) {
		if (hintLabel != null) {
			hintLabel.remove();
			hintLabel = null;
		}
		hintLabel = new HintView(text1, text2);
		stage.a(hintLabel);
		stage.c(hintLabel);
		return hintLabel;
	}

	/**
	 * active is cleared only when a score view was really removed.
	 */
	public final void hideScore() {
		if (scoreView != null) {
			scoreView.remove();
			scoreView = null;
			active = false;
		}
	}

	public final GlowDialog showGrid() {
		if (glowDialog != null) {
			glowDialog.remove();
			glowDialog = null;
		}
		glowDialog = new GlowDialog();
		stage.a(glowDialog);
		return glowDialog;
	}

	public final SelectorView showSelector(Platform exit) {
		hideSelectorInternal();
		selector = new SelectorView(exit);
		stage.a(selector);
		return selector;
	}

	public final void hideSelectorInternal() {
		if (selector != null) {
			selector.remove();
			selector = null;
		}
	}

	public final SpinnerView showSpinner() {
		if (spinner != null) {
			spinner.remove();
			spinner = null;
		}
		spinner = new SpinnerView();
		stage.a(spinner);
		return spinner;
	}

	/**
	 * Deferred to the main thread instead of being built inline.
	 */
	public final void showSettings() {
		MainThread.post(new RestartAction(this));
	}

	public final void showCredits() {
		MainThread.post(new ExitAction(this));
	}

	/**
	 * paused is reset only when the settings dialog list existed.
	 */
	public final void hideSettings() {
		if (dialogs != null) {
			dialogs.remove();
			dialogs = null;
			paused = false;
		}
	}

	private ColorPicker colorPicker;

	public final ColorPicker showColorPicker(ColorCallback callback, boolean favorite_colors) {
		if (colorPicker != null) {
			colorPicker.remove();
			colorPicker = null;
		}
		colorPicker = new ColorPicker(callback, favorite_colors);
		stage.a(colorPicker);
		return colorPicker;
	}

	ResultScreen progressBar;

	/**
	 * Returns null with no server and changes nothing then. Otherwise the game is paused before
	 * the screen is created, and the session is paused after the sessions refresh.
	 */
	public final ResultScreen showResultScreen(boolean replay) {
		if (Game.state().getServer() == null)
			return null;
		ClientSession session = Game.state().getSession();
		if (progressBar != null) {
			progressBar.remove();
			progressBar = null;
			Game.state().setPaused(true);
		}
		Game.state().setPaused(true);
		if (Game.state().isConnected())
			Game.sessions().attach(session);
		progressBar = new PauseAction(this, replay, session);
		stage.a(progressBar);
		Game.sessions().refresh();
		if (session != null)
			session.pause();
		return progressBar;
	}

	public final ResultPanel showResultPanel() {
		if (Game.state().getServer() == null)
			return null;
		ClientSession session = Game.state().getSession();
		// The old transition is dropped without being removed from the stage; busy is set again
		// below.
		if (transition != null) {
			transition = null;
			busy = false;
		}
		// Unlike showResultScreen, this method unpauses the game.
		Game.state().setPaused(false);
		if (Game.state().isConnected())
			Game.sessions().attach(session);
		transition = new ToggleAction(this, session);
		stage.a(transition);
		busy = true;
		Game.sessions().refresh();
		if (session != null)
			session.pause();
		return transition;
	}

	public final AlertDialog showVersionDialog() {
		AlertDialog dialog = showAlert("Petri Dish v3.8.3\nbuild 38030\n(last official is "
			+ Game.versionInfo().getLastOfficial() + ")\n");
		SymbolButton openInfo = new SymbolButton("~", Fonts.GAME, 50f, Color.WHITE, TextureAsset.BLOB.get());
		// Placed 250 units right of and 100 units below the content centre.
		openInfo.setPosition(dialog.getContent().getWidth() / 2 + 250, dialog.getContent().getHeight() / 2 - 100, Align.center);
		openInfo.setColor(Color.GRAY);
		openInfo.setOnClick(new InfoAction());
		dialog.addToContent(openInfo);
		return dialog;
	}

	// Closes the topmost actor unless it is the backdrop or marked as not closable
	public final boolean isPopupShown() {
		if (popup != null)
			return true;
		int last = stage.c().size - 1;
		if (last >= 0) {
			Actor actor = stage.c().get(last);
			if (actor != backdrop) {
				if (actor.getUserObject() != Touchable.disabled)
					actor.remove();
				return true;
			}
		}
		return false;
	}

	public final void clearActors() {
		// Removing while walking forward shifts later actors down, so the actor right after each
		// removed one is skipped; an index past the end is caught and logged.
		for (int i = 0; i < stage.c().size; i++) {
			try {
				Actor actor = stage.c().get(i);
				// Popups and the backdrop survive; the backdrop is then reset.
				if (actor.getClass() != Popup.class && actor != backdrop)
					actor.remove();
			} catch (ArrayIndexOutOfBoundsException e) {
				Gdx.a.b("Bad index", "@ 4");
			}
		}
		backdrop.reset();
	}

	public final void bringActorsToFront() {
		// Calling toFront in index order keeps the relative order, and the backdrop is then moved
		// on top of everything.
		for (int i = 0; i < stage.c().size; i++) {
			try {
				stage.c().get(i).toFront();
			} catch (ArrayIndexOutOfBoundsException e) {
				Gdx.a.b("Bad index", "@ 3");
			}
		}
		backdrop.toFront();
	}

	@Override
	public final void dispose() {
		stage.dispose();
	}

	public final Stage getStage() {
		return stage;
	}
}
