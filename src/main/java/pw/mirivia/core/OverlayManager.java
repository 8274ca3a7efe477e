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
import pw.mirivia.ui.popup.DailyQuestActiveDialog;
import pw.mirivia.ui.popup.JailDialog;
import pw.mirivia.ui.popup.DailyQuestAvailableDialog;
import pw.mirivia.ui.popup.MessageStack;
import pw.mirivia.ui.popup.BattleRatingPanel;
import pw.mirivia.ui.popup.PvpChallengeWindow;
import pw.mirivia.ui.popup.MessagePopup;
import pw.mirivia.ui.popup.ColorCallback;
import pw.mirivia.ui.popup.ColorPickerWindow;
import pw.mirivia.ui.popup.YearSixDialog;
import pw.mirivia.ui.popup.StickerSetsPage;
import pw.mirivia.ui.popup.GameSetupWindow;
import pw.mirivia.ui.popup.LoginWindow;
import pw.mirivia.ui.popup.ExchangePointsDialog;
import pw.mirivia.ui.popup.InfoPanel;
import pw.mirivia.ui.popup.LeaderboardPopup;
import pw.mirivia.ui.popup.LevelKillsPopup;
import pw.mirivia.ui.popup.LevelPopup;
import pw.mirivia.ui.popup.RegistrationWindow;
import pw.mirivia.ui.popup.StickerCallback;
import pw.mirivia.ui.popup.PlayerListWindow;
import pw.mirivia.ui.popup.Popup;
import pw.mirivia.ui.popup.ConfirmDialog;
import pw.mirivia.ui.popup.PvpSellDialog;
import pw.mirivia.ui.popup.ResultScreen;
import pw.mirivia.ui.popup.Sidebar;
import pw.mirivia.ui.popup.StatisticsPage;
import pw.mirivia.ui.popup.TopDonatorsScreen;
import pw.mirivia.ui.popup.StickerPopup;
import pw.mirivia.ui.popup.Toolbar;
import pw.mirivia.ui.popup.WarningPopup;
import pw.mirivia.ui.popup.overlay.OverlayPanel;
import pw.mirivia.ui.popup.SettingsWindow;
import pw.mirivia.ui.popup.view.GlowDialog;
import pw.mirivia.ui.popup.view.HintView;
import pw.mirivia.ui.popup.view.ScoreView;
import pw.mirivia.ui.popup.view.SelectorView;
import pw.mirivia.ui.popup.view.SpinnerView;
import pw.mirivia.ui.popup.callbacks.TextureRegionCallback;
import pw.mirivia.ui.popup.view.TextureView;
import pw.mirivia.ui.widget.DialogButton;
import pw.mirivia.ui.widget.MessageLabel;
import pw.mirivia.ui.widget.TextButton;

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
	MessageStack backdrop = new MessageStack();
	private Popup popup;
	private MessageLabel label;
	private LoginWindow loginWindow;
	private RegistrationWindow registrationWindow;
	private Toolbar toolbar;
	private StickerPopup menu;
	private Sidebar sidebar;
	private StickerSetsPage overlay;
	private JailDialog dialog;
	private WarningPopup tooltip;
	private YearSixDialog confirmDialog;
	private MessagePopup choiceDialog;
	private ConfirmDialog promptDialog;
	private PvpChallengeWindow messageBox;
	private ExchangePointsDialog iconButton;
	private InfoPanel infoPanel;
	private ScoreView scoreView;
	private HintView hintLabel;
	private SpinnerView spinner;
	private GlowDialog glowDialog;
	SettingsWindow dialogs;
	private TextureView textureView;
	private StatisticsPage statsPage;
	private LeaderboardPopup leaderboard;
	private TopDonatorsScreen statsScreen;
	private BattleRatingPanel battleRating;
	private ActionDialog actionDialog;
	private GameSetupWindow gameSetup;
	private OverlayPanel overlayPanel;
	private DailyQuestActiveDialog dailyQuestActive;
	private DailyQuestAvailableDialog dailyQuestAvailable;
	private PvpSellDialog pvpSell;
	private LevelPopup levelPopup;
	private LevelKillsPopup levelKillsPopup;
	private SelectorView selector;
	private PlayerListWindow playerList;

	/**
	 * Flags read elsewhere; only modal, active, paused and busy are changed here, by the stats
	 * page, score view, settings and result panel methods.
	 */
	public boolean active, paused, loaded, busy;
	public boolean modal;
	private ResultScreen transition;

	public OverlayManager() {
		// The backdrop is added first so it starts lowest in the stage; the close and clear
		// methods below skip it by identity.
		stage.addActor(backdrop);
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
		stage.addActor(popup);
		return popup;
	}

	public final Popup showPopupText(String text) {
		if (popup != null)
			popup.remove();
		popup = new Popup(text);
		stage.addActor(popup);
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
		stage.addActor(label);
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
		stage.addActor(overlayPanel);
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
		return backdrop.addMessage(text, null);
	}

	public final ActionDialog showActionDialog(CharSequence text, DialogButton button, Runnable runnable) {
		hideDialog();
		actionDialog = new ActionDialog(text, button, runnable);
		stage.addActor(actionDialog);
		return actionDialog;
	}

	public final ActionDialog showActionDialog(CharSequence title, CharSequence text, DialogButton button, Runnable runnable) {
		hideDialog();
		actionDialog = new ActionDialog(title, text, button, runnable);
		stage.addActor(actionDialog);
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
	 * Replaces any existing setup panel; the arguments are handed to GameSetupWindow unchanged.
	 */
	public final GameSetupWindow showGameSetup(int id, int language, int maxTextures, int maxPlayers, int niceLevel, int targetChunkSize, int chunkTreshold) {
		if (gameSetup != null) {
			GameSetupWindow temp = gameSetup;
			gameSetup = null;
			temp.remove();
		}
		gameSetup = new GameSetupWindow(id, language, maxTextures, maxPlayers, niceLevel,
			targetChunkSize, chunkTreshold);
		stage.addActor(gameSetup);
		return gameSetup;
	}

	public final LevelKillsPopup showLevelKillsPopup(int level, int coins, int kills) {
		hideLevelKillsPopup();
		levelKillsPopup = new LevelKillsPopup(level, coins, kills);
		stage.addActor(levelKillsPopup);
		return levelKillsPopup;
	}

	public final void hideLevelKillsPopup() {
		if (levelKillsPopup != null) {
			LevelKillsPopup temp = levelKillsPopup;
			levelKillsPopup = null;
			temp.remove();
		}
	}

	public final LevelPopup showLevelPopup(int fishScore, long seed, int levelFlag) {
		hideLevelPopup();
		levelPopup = new LevelPopup(fishScore, seed, levelFlag);
		stage.addActor(levelPopup);
		return levelPopup;
	}

	public final void hideLevelPopup() {
		if (levelPopup != null) {
			LevelPopup temp = levelPopup;
			levelPopup = null;
			temp.remove();
		}
	}

	public final PlayerListWindow showPlayerList(String modeThread, String focusThread) {
		hidePlayerList();
		playerList = new PlayerListWindow(modeThread, focusThread);
		stage.addActor(playerList);
		return playerList;
	}

	public final void hidePlayerList() {
		if (playerList != null) {
			PlayerListWindow temp = playerList;
			playerList = null;
			temp.remove();
		}
	}

	public final DailyQuestActiveDialog showMenu() {
		hideMenu();
		dailyQuestActive = new DailyQuestActiveDialog();
		stage.addActor(dailyQuestActive);
		return dailyQuestActive;
	}

	public final void hideMenu() {
		if (dailyQuestActive != null) {
			DailyQuestActiveDialog temp = dailyQuestActive;
			dailyQuestActive = null;
			temp.remove();
		}
	}

	public final DailyQuestAvailableDialog showSidebar() {
		hideSidebar();
		dailyQuestAvailable = new DailyQuestAvailableDialog();
		stage.addActor(dailyQuestAvailable);
		return dailyQuestAvailable;
	}

	public final void hideSidebar() {
		if (dailyQuestAvailable != null) {
			DailyQuestAvailableDialog temp = dailyQuestAvailable;
			dailyQuestAvailable = null;
			temp.remove();
		}
	}

	/**
	 * The new login window's focus actor gets the stage's scroll focus as soon as it
	 * appears.
	 */
	public final LoginWindow showLoginWindow() {
		if (loginWindow != null)
			loginWindow.remove();
		loginWindow = new LoginWindow();
		stage.addActor(loginWindow);
		stage.setScrollFocus(loginWindow.getFocusActor());
		return loginWindow;
	}

	public final RegistrationWindow showRegistrationWindow() {
		if (registrationWindow != null)
			registrationWindow.remove();
		registrationWindow = new RegistrationWindow();
		stage.addActor(registrationWindow);
		stage.setScrollFocus(registrationWindow.getFocusActor());
		return registrationWindow;
	}

	public final Toolbar showToolbar() {
		if (toolbar != null)
			toolbar.remove();
		toolbar = new Toolbar();
		stage.addActor(toolbar);
		stage.setScrollFocus(toolbar.getFocusActor());
		return toolbar;
	}

	public final StatisticsPage getTooltip() {
		return statsPage != null ? statsPage : null;
	}

	public final LoginWindow getLoginWindow() {
		return loginWindow != null ? loginWindow : null;
	}

	/**
	 * modal stays true while a stats page is shown and goes false only through hideTooltip or a
	 * replacement.
	 */
	public final StatisticsPage showStatsPage(com.badlogic.gdx.c.a.b.l player) {
		if (statsPage != null) {
			statsPage.remove();
			modal = false;
		}
		statsPage = new StatisticsPage(player);
		stage.addActor(statsPage);
		stage.setScrollFocus(statsPage.getFocusActor());
		modal = true;
		return statsPage;
	}

	/**
	 * Returns true only when a stats page was actually closed, so a caller can tell whether the
	 * action was used up.
	 */
	public final boolean hideTooltip() {
		if (statsPage != null) {
			StatisticsPage temp = statsPage;
			statsPage = null;
			temp.remove();
			modal = false;
			return true;
		}
		return false;
	}

	public final BattleRatingPanel showBattleRating(String modeThread, String focusThread) {
		if (battleRating != null)
			battleRating.remove();
		battleRating = new BattleRatingPanel(modeThread, focusThread);
		stage.addActor(battleRating);
		stage.setScrollFocus(battleRating.getFocusActor());
		// Moved to the front after being added so it draws above actors added earlier.
		battleRating.toFront();
		return battleRating;
	}

	public final TopDonatorsScreen showChoice() {
		if (statsScreen != null)
			statsScreen.remove();
		statsScreen = new TopDonatorsScreen();
		stage.addActor(statsScreen);
		stage.setScrollFocus(statsScreen.getFocusActor());
		return statsScreen;
	}

	public final LeaderboardPopup showStats() {
		if (leaderboard != null)
			leaderboard.remove();
		leaderboard = new LeaderboardPopup();
		stage.addActor(leaderboard);
		stage.setScrollFocus(leaderboard.getFocusActor());
		return leaderboard;
	}

	public final JailDialog showAlert(CharSequence text) {
		return showTitledAlert(text, null, Strings.OK.get());
	}

	/**
	 * Passes null as the second text and the localized OK label as the button text.
	 */
	public final JailDialog showAlertWithAction(CharSequence text, Runnable cancelAction) {
		return showAlertWithActions(text, null, Strings.OK.get(), cancelAction, new NoOpAction());
	}

	public final JailDialog showInfoAlert(CharSequence text) {
		return showTitledAlert(text, null, Strings.OK.get());
	}

	/**
	 * The dialog is added, focused, and then given the keyboard focus, in that order, matching the other
	 * focused dialogs.
	 */
	public final MessagePopup showMessagePopup(CharSequence title) {
		String okText = Strings.OK.get();
		OkHandler okHandler = new OkHandler(this);
		CancelHandler cancelHandler = new CancelHandler(this);
		hideDialogChoice();
		choiceDialog = new MessagePopup(title, okText, okHandler, cancelHandler);
		stage.addActor(choiceDialog);
		stage.setScrollFocus(choiceDialog.getScrollPane());
		stage.setKeyboardFocus(choiceDialog);
		return choiceDialog;
	}

	public final WarningPopup showWarningPopup(CharSequence title) {
		String okText = Strings.OK.get();
		YesHandler yesHandler = new YesHandler(this);
		NoHandler noHandler = new NoHandler(this);
		hideChoice();
		tooltip = new WarningPopup(title, okText, yesHandler, noHandler);
		stage.addActor(tooltip);
		stage.setScrollFocus(tooltip.getScrollPane());
		stage.setKeyboardFocus(tooltip);
		return tooltip;
	}

	public final JailDialog showAlertWithCallback(CharSequence text, Runnable action) {
		return showAlertWithActions(text, null, Strings.OK.get(), action, new ConfirmAction());
	}

	/**
	 * timeout goes to JailDialog together with task; hideMessageBox cancels the dialog's timeout
	 * task so it cannot fire after the dialog is gone.
	 */
	public final JailDialog showAlertDelayed(CharSequence text, short timeout, Runnable task) {
		String okText = Strings.OK.get();
		hideMessageBox();
		dialog = new JailDialog(text, null, okText, task, timeout);
		stage.addActor(dialog);
		stage.setScrollFocus(dialog.getScrollPane());
		stage.setKeyboardFocus(dialog);
		return dialog;
	}

	public final JailDialog showAlertWithSubtitle(CharSequence message, CharSequence buttonText, Runnable cancelAction) {
		return showAlertWithActions(message, null, buttonText, cancelAction, new SkipAction());
	}

	public final JailDialog showTitledAlert(CharSequence title, CharSequence message, CharSequence buttonText) {
		return showAlertWithActions(title, message, buttonText, new YesAction(this), new NoAction(this));
	}

	public final YearSixDialog showYearSixDialog(CharSequence title, CharSequence message, Runnable cancelAction, Runnable okAction) {
		hideConfirm();
		confirmDialog = new YearSixDialog(title, message, cancelAction, okAction);
		stage.addActor(confirmDialog);
		stage.setScrollFocus(confirmDialog.getScrollPane());
		stage.setKeyboardFocus(confirmDialog);
		return confirmDialog;
	}

	/**
	 * showAlert, showInfoAlert, showTitledAlert and the callback variants all end here, so only
	 * one JailDialog is on screen at a time.
	 */
	public final JailDialog showAlertWithActions(CharSequence message, CharSequence buttonText, CharSequence subtitle, Runnable cancelAction, Runnable okAction) {
		hideMessageBox();
		dialog = new JailDialog(message, buttonText, subtitle, cancelAction, okAction);
		stage.addActor(dialog);
		stage.setScrollFocus(dialog.getScrollPane());
		stage.setKeyboardFocus(dialog);
		return dialog;
	}

	public final TextureView showTextureView(Texture texture, TextureRegionCallback directory) {
		hideTextureView();
		textureView = new TextureView(texture, directory);
		stage.addActor(textureView);
		stage.setScrollFocus(textureView);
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
			YearSixDialog temp = confirmDialog;
			confirmDialog = null;
			return temp.remove();
		}
		return false;
	}

	public final boolean hideChoice() {
		if (tooltip != null) {
			WarningPopup temp = tooltip;
			tooltip = null;
			return temp.remove();
		}
		return false;
	}

	public final boolean hideDialogChoice() {
		if (choiceDialog != null) {
			MessagePopup temp = choiceDialog;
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
			JailDialog temp = dialog;
			dialog = null;
			if (temp.getTimer() != null)
				temp.getTimer().cancel();
			return temp.remove();
		}
		return false;
	}

	public final ConfirmDialog showConfirmDialog(CharSequence text, CharSequence expireText, CharSequence inputText, CharSequence buttonText, Runnable action, Runnable alternativeAction, Runnable emptyInputAction) {
		hidePrompt();
		promptDialog = new ConfirmDialog(text, expireText, inputText, buttonText, action, alternativeAction, emptyInputAction);
		stage.addActor(promptDialog);
		return promptDialog;
	}

	public final boolean hidePrompt() {
		if (promptDialog != null) {
			ConfirmDialog temp = promptDialog;
			promptDialog = null;
			return temp.remove();
		}
		return false;
	}

	public final PvpChallengeWindow showPvpChallenge(PlayerEntry player, CharSequence text, CharSequence expireText, Runnable action, Runnable cancelAction) {
		hideInfo();
		messageBox = new PvpChallengeWindow(player, text, expireText, action, cancelAction);
		stage.addActor(messageBox);
		return messageBox;
	}

	public final boolean hideInfo() {
		if (messageBox != null) {
			PvpChallengeWindow temp = messageBox;
			messageBox = null;
			return temp.remove();
		}
		return false;
	}

	public final InfoPanel showInfoPanel() {
		hideStatsPanel();
		infoPanel = new InfoPanel();
		stage.addActor(infoPanel);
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

	public final ExchangePointsDialog showScorePanel(Runnable action) {
		hideScorePanel();
		iconButton = new ExchangePointsDialog(action);
		stage.addActor(iconButton);
		return iconButton;
	}

	public final boolean hideScorePanel() {
		if (iconButton != null) {
			ExchangePointsDialog temp = iconButton;
			iconButton = null;
			return temp.remove();
		}
		return false;
	}

	public final PvpSellDialog showPvpSell(Runnable action) {
		hideProgress();
		pvpSell = new PvpSellDialog(action);
		stage.addActor(pvpSell);
		return pvpSell;
	}

	public final boolean hideProgress() {
		if (pvpSell != null) {
			PvpSellDialog temp = pvpSell;
			pvpSell = null;
			return temp.remove();
		}
		return false;
	}

	public final StickerPopup showProgress() {
		return showProgressFor((StickerSet) null, (Actor) null);
	}

	public final StickerPopup showProgressFor(StickerSet progress) {
		return showProgressFor(progress, null);
	}

	/**
	 * Both arguments may be null; the no-argument overloads pass null for each.
	 */
	public final StickerPopup showProgressFor(StickerSet progress, Actor whatever) {
		hideProgressBar();
		menu = new StickerPopup(progress, whatever);
		stage.addActor(menu);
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

	public final StickerSetsPage showOverlayWith(StickerCallback drawer) {
		if (overlay != null)
			overlay.remove();
		overlay = new StickerSetsPage(drawer);
		stage.addActor(overlay);
		stage.setScrollFocus(overlay.getFocusActor());
		return overlay;
	}

	public final Sidebar showStageOverlay() {
		hideStageOverlay();
		sidebar = new Sidebar();
		stage.addActor(sidebar);
		stage.setScrollFocus(sidebar.getFocusActor());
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
		stage.addActor(scoreView);
		stage.setKeyboardFocus(scoreView);
		return scoreView;
	}

	public final HintView showScoreText(String text1, String text2) {
		if (hintLabel != null) {
			hintLabel.remove();
			hintLabel = null;
		}
		hintLabel = new HintView(text1, text2);
		stage.addActor(hintLabel);
		stage.setKeyboardFocus(hintLabel);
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
		stage.addActor(glowDialog);
		return glowDialog;
	}

	public final SelectorView showSelector(Platform exit) {
		hideSelectorInternal();
		selector = new SelectorView(exit);
		stage.addActor(selector);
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
		stage.addActor(spinner);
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

	private ColorPickerWindow colorPicker;

	public final ColorPickerWindow showColorPicker(ColorCallback callback, boolean favorite_colors) {
		if (colorPicker != null) {
			colorPicker.remove();
			colorPicker = null;
		}
		colorPicker = new ColorPickerWindow(callback, favorite_colors);
		stage.addActor(colorPicker);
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
		stage.addActor(progressBar);
		Game.sessions().refresh();
		if (session != null)
			session.pause();
		return progressBar;
	}

	public final ResultScreen showResultPanel() {
		if (Game.state().getServer() == null)
			return null;
		ClientSession session = Game.state().getSession();
		// The old transition leaves the stage; busy is set again below.
		if (transition != null) {
			transition.remove();
			transition = null;
			busy = false;
		}
		// Unlike showResultScreen, this method unpauses the game.
		Game.state().setPaused(false);
		if (Game.state().isConnected())
			Game.sessions().attach(session);
		transition = new ToggleAction(this, session);
		stage.addActor(transition);
		busy = true;
		Game.sessions().refresh();
		if (session != null)
			session.pause();
		return transition;
	}

	public final JailDialog showVersionDialog() {
		JailDialog dialog = showAlert("Petri Dish v3.8.3\nbuild 38030\n(last official is "
			+ Game.versionInfo().getVersionCode() + ")\n");
		TextButton openInfo = new TextButton("~", Fonts.GAME, 50f, Color.WHITE, TextureAsset.BLOB.getRegion());
		// Placed 250 units right of and 100 units below the content centre.
		openInfo.setPosition(dialog.getPanel().getWidth() / 2 + 250, dialog.getPanel().getHeight() / 2 - 100, Align.center);
		openInfo.setColor(Color.GRAY);
		openInfo.setOnClick(new InfoAction());
		dialog.addExtraActor(openInfo);
		return dialog;
	}

	// Closes the topmost actor unless it is the backdrop or marked as not closable
	public final boolean isPopupShown() {
		if (popup != null)
			return true;
		int last = stage.getActors().size - 1;
		if (last >= 0) {
			Actor actor = stage.getActors().get(last);
			if (actor != backdrop) {
				if (actor.getUserObject() != Touchable.disabled)
					actor.remove();
				return true;
			}
		}
		return false;
	}

	public final void clearActors() {
		// Walked from the top down, so a removal does not shift the actors still to be visited.
		for (int i = stage.getActors().size - 1; i >= 0; i--) {
			try {
				Actor actor = stage.getActors().get(i);
				// Popups and the backdrop survive; the backdrop is then reset.
				if (actor.getClass() != Popup.class && actor != backdrop)
					actor.remove();
			} catch (ArrayIndexOutOfBoundsException e) {
				Gdx.app.error("Bad index", "@ 4");
			}
		}
		backdrop.clearMessages();
	}

	public final void bringActorsToFront() {
		// Calling toFront in index order keeps the relative order, and the backdrop is then moved
		// on top of everything.
		for (int i = 0; i < stage.getActors().size; i++) {
			try {
				stage.getActors().get(i).toFront();
			} catch (ArrayIndexOutOfBoundsException e) {
				Gdx.app.error("Bad index", "@ 3");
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

	/** The notification stack (the backdrop). */
	public final MessageStack getOverlay() {
		return backdrop;
	}
}
