/*
 * Owns one scene2d Stage that draws with the renderer's viewport and batch, and places the game's
 * overlays on it: popups, dialogs, panels and pages. Overlay kinds are tracked one per field. A
 * show method removes the instance already held, adds a new one to the stage and often hands it
 * scroll or keyboard focus. A hide method clears the field and removes the actor. A MessageStack
 * backdrop is added first and is kept out of the generic close and clear helpers. Some public
 * flags (modal, busy, active, paused) are set or cleared as certain overlays come and go.
 */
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
import pw.mirivia.chat.GameHud;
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

public final class OverlayManager implements Disposable {
	/**
	 * Shares the renderer's viewport, so overlay coordinates use the same projection as the game
	 * view.
	 */
	Stage stage = new Stage(Game.getRenderer().getViewport(), Game.getRenderer().getBatch());
	/**
	 * Holds queued messages; closeTopActor and clearActors never remove it, and clearActors only
	 * empties its messages.
	 */
	MessageStack backdrop = new MessageStack();
	/**
	 * Only one Popup is tracked; while it is set, closeTopActor removes nothing.
	 */
	private Popup popup;
	private MessageLabel label;
	private LoginWindow loginWindow;
	private RegistrationWindow registrationWindow;
	private Toolbar toolbar;
	private StickerPopup stickerPopup;
	private Sidebar sidebar;
	private StickerSetsPage stickerSetsPage;
	private JailDialog jailDialog;
	private WarningPopup warningPopup;
	private YearSixDialog yearSixDialog;
	private MessagePopup messagePopup;
	private ConfirmDialog confirmDialog;
	private PvpChallengeWindow pvpChallenge;
	private ExchangePointsDialog exchangePoints;
	private InfoPanel infoPanel;
	private ScoreView scoreView;
	private HintView hintView;
	private SpinnerView spinner;
	private GlowDialog glowDialog;
	SettingsWindow settingsWindow;
	private TextureView textureView;
	private StatisticsPage statsPage;
	private LeaderboardPopup leaderboard;
	private TopDonatorsScreen topDonators;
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
	 * Within this class, busy follows the result panel, active is cleared by hideScore and paused
	 * by hideSettings.
	 */
	public boolean active, paused, loaded, busy;
	public boolean modal;
	private ResultScreen resultPanel;

	/**
	 * The backdrop goes in first, so actors added later draw above it until bringActorsToFront
	 * moves it to the top.
	 */
	public OverlayManager() {
		stage.addActor(backdrop);
	}

	public final Popup showPopup() {
		return showPopup(false);
	}

	/**
	 * Any tracked popup is removed before the new one is built, so this manager keeps at most one
	 * Popup on screen.
	 */
	public final Popup showPopup(boolean transparent) {
		if (popup != null)
			popup.remove();
		popup = new Popup(transparent);
		stage.addActor(popup);
		return popup;
	}

	/**
	 * Same replace rule as showPopup, but the Popup is built from the given text.
	 */
	public final Popup showPopupText(String text) {
		if (popup != null)
			popup.remove();
		popup = new Popup(text);
		stage.addActor(popup);
		return popup;
	}

	/**
	 * Clearing the field lets closeTopActor act on other actors again.
	 */
	public final void hidePopup() {
		if (popup != null) {
			popup.remove();
			popup = null;
		}
	}

	/**
	 * hideLabel runs first, so a repeated call swaps the label instead of stacking a second one.
	 */
	public final MessageLabel showLabel(CharSequence text) {
		hideLabel();
		label = new MessageLabel(text, true);
		stage.addActor(label);
		return label;
	}

	public final void hideLabel() {
		if (label != null) {
			// The field is cleared before remove() runs, so a call back into hideLabel during the
			// removal finds null and does nothing.
			MessageLabel temp = label;
			label = null;
			temp.remove();
		}
	}

	/**
	 * A different panel passed in replaces the current one; the stage holds it until hideOverlayPanel.
	 */
	public final OverlayPanel showOverlayPanel(OverlayPanel panel) {
		// Passing the panel already shown removes it and adds it again, which moves it to the top
		// of the stage's actor list.
		if (overlayPanel != null) {
			overlayPanel.remove();
			overlayPanel = null;
		}
		overlayPanel = panel;
		stage.addActor(overlayPanel);
		return overlayPanel;
	}

	public final void hideOverlayPanel() {
		if (overlayPanel != null)
			overlayPanel.remove();
	}

	/**
	 * The message goes into the backdrop stack with a null second argument; the actor addMessage
	 * returns is handed back.
	 */
	public final Actor showBackdropText(CharSequence text) {
		return backdrop.addMessage(text, null);
	}

	/**
	 * Only one ActionDialog is kept: the previous one is hidden before the new one is built.
	 */
	public final ActionDialog showActionDialog(CharSequence text, DialogButton button, Runnable runnable) {
		hideActionDialog();
		actionDialog = new ActionDialog(text, button, runnable);
		stage.addActor(actionDialog);
		return actionDialog;
	}

	/**
	 * Same replace rule as the two-text variant, with a title passed first.
	 */
	public final ActionDialog showActionDialog(CharSequence title, CharSequence text, DialogButton button, Runnable runnable) {
		hideActionDialog();
		actionDialog = new ActionDialog(title, text, button, runnable);
		stage.addActor(actionDialog);
		return actionDialog;
	}

	/**
	 * Same clear-then-remove order as hideLabel.
	 */
	public final void hideActionDialog() {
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

	/**
	 * The three numbers go to LevelKillsPopup unchanged; any earlier popup is hidden first.
	 */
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

	/**
	 * fishScore, seed and levelFlag go to LevelPopup unchanged; any earlier popup is hidden first.
	 */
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

	/**
	 * Both strings go to PlayerListWindow unchanged; any open list is hidden first.
	 */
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

	/**
	 * Replaces any shown active-quest dialog with a fresh one built without arguments.
	 */
	public final DailyQuestActiveDialog showDailyQuestActive() {
		hideDailyQuestActive();
		dailyQuestActive = new DailyQuestActiveDialog();
		stage.addActor(dailyQuestActive);
		return dailyQuestActive;
	}

	public final void hideDailyQuestActive() {
		if (dailyQuestActive != null) {
			DailyQuestActiveDialog temp = dailyQuestActive;
			dailyQuestActive = null;
			temp.remove();
		}
	}

	/**
	 * Replaces any shown available-quest dialog with a fresh one built without arguments.
	 */
	public final DailyQuestAvailableDialog showDailyQuestAvailable() {
		hideDailyQuestAvailable();
		dailyQuestAvailable = new DailyQuestAvailableDialog();
		stage.addActor(dailyQuestAvailable);
		return dailyQuestAvailable;
	}

	public final void hideDailyQuestAvailable() {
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
		// This field is only ever replaced in this class, never set to null, so getLoginWindow
		// returns the most recent window.
		if (loginWindow != null)
			loginWindow.remove();
		loginWindow = new LoginWindow();
		stage.addActor(loginWindow);
		stage.setScrollFocus(loginWindow.getFocusActor());
		return loginWindow;
	}

	/**
	 * Same steps as showLoginWindow: remove the old window, add the new one, give scroll focus to
	 * its focus actor.
	 */
	public final RegistrationWindow showRegistrationWindow() {
		if (registrationWindow != null)
			registrationWindow.remove();
		registrationWindow = new RegistrationWindow();
		stage.addActor(registrationWindow);
		stage.setScrollFocus(registrationWindow.getFocusActor());
		return registrationWindow;
	}

	/**
	 * Same remove, add and scroll-focus steps as showLoginWindow, applied to the toolbar.
	 */
	public final Toolbar showToolbar() {
		if (toolbar != null)
			toolbar.remove();
		toolbar = new Toolbar();
		stage.addActor(toolbar);
		stage.setScrollFocus(toolbar.getFocusActor());
		return toolbar;
	}

	/**
	 * Null until showStatsPage runs and again after hideStatsPage.
	 */
	public final StatisticsPage getStatsPage() {
		return statsPage;
	}

	public final LoginWindow getLoginWindow() {
		return loginWindow;
	}

	/**
	 * modal stays true while a stats page is shown and goes false only through hideStatsPage or a
	 * replacement.
	 */
	public final StatisticsPage showStatsPage(com.badlogic.gdx.c.a.b.ServerInfo player) {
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
	 * Returns true only when a page was shown and has now been removed, so callers can tell
	 * whether the close did anything.
	 */
	public final boolean hideStatsPage() {
		if (statsPage != null) {
			StatisticsPage temp = statsPage;
			statsPage = null;
			temp.remove();
			modal = false;
			return true;
		}
		return false;
	}

	/**
	 * Both strings go to BattleRatingPanel unchanged; toFront then puts the panel at the end of
	 * the stage's actor list, after scroll focus is set.
	 */
	public final BattleRatingPanel showBattleRating(String modeThread, String focusThread) {
		if (battleRating != null)
			battleRating.remove();
		battleRating = new BattleRatingPanel(modeThread, focusThread);
		stage.addActor(battleRating);
		stage.setScrollFocus(battleRating.getFocusActor());
		battleRating.toFront();
		return battleRating;
	}

	/**
	 * Replaces any earlier screen and gives scroll focus to the new one's focus actor.
	 */
	public final TopDonatorsScreen showTopDonators() {
		if (topDonators != null)
			topDonators.remove();
		topDonators = new TopDonatorsScreen();
		stage.addActor(topDonators);
		stage.setScrollFocus(topDonators.getFocusActor());
		return topDonators;
	}

	/**
	 * Replaces any earlier leaderboard and gives scroll focus to the new one's focus actor.
	 */
	public final LeaderboardPopup showLeaderboard() {
		if (leaderboard != null)
			leaderboard.remove();
		leaderboard = new LeaderboardPopup();
		stage.addActor(leaderboard);
		stage.setScrollFocus(leaderboard.getFocusActor());
		return leaderboard;
	}

	/**
	 * The text becomes the first argument of showTitledAlert, with a null second argument and the
	 * OK label third.
	 */
	public final JailDialog showAlert(CharSequence text) {
		return showTitledAlert(text, null, Strings.OK.get());
	}

	/**
	 * showAlertWithActions gets null second, the OK label third, cancelAction fourth and a
	 * NoOpAction fifth.
	 */
	public final JailDialog showAlertWithAction(CharSequence text, Runnable cancelAction) {
		return showAlertWithActions(text, null, Strings.OK.get(), cancelAction, new NoOpAction());
	}

	/**
	 * Makes the same call as showAlert.
	 */
	public final JailDialog showInfoAlert(CharSequence text) {
		return showTitledAlert(text, null, Strings.OK.get());
	}

	/**
	 * The dialog is added, focused, and then given the keyboard focus, in that order, matching the other
	 * focused dialogs.
	 */
	public final MessagePopup showMessagePopup(CharSequence title) {
		String okText = Strings.OK.get();
		// Both handlers are bound to this manager and are created before any existing message
		// popup is hidden.
		OkHandler okHandler = new OkHandler(this);
		CancelHandler cancelHandler = new CancelHandler(this);
		hideMessagePopup();
		messagePopup = new MessagePopup(title, okText, okHandler, cancelHandler);
		stage.addActor(messagePopup);
		stage.setScrollFocus(messagePopup.getScrollPane());
		stage.setKeyboardFocus(messagePopup);
		return messagePopup;
	}

	/**
	 * Same steps as showMessagePopup, with YesHandler and NoHandler bound to this manager in place
	 * of the OK and Cancel handlers.
	 */
	public final WarningPopup showWarningPopup(CharSequence title) {
		String okText = Strings.OK.get();
		YesHandler yesHandler = new YesHandler(this);
		NoHandler noHandler = new NoHandler(this);
		hideWarningPopup();
		warningPopup = new WarningPopup(title, okText, yesHandler, noHandler);
		stage.addActor(warningPopup);
		stage.setScrollFocus(warningPopup.getScrollPane());
		stage.setKeyboardFocus(warningPopup);
		return warningPopup;
	}

	/**
	 * action goes in the fourth slot of showAlertWithActions and a ConfirmAction in the fifth.
	 */
	public final JailDialog showAlertWithCallback(CharSequence text, Runnable action) {
		return showAlertWithActions(text, null, Strings.OK.get(), action, new ConfirmAction());
	}

	/**
	 * timeout goes to JailDialog together with task; hideMessageBox cancels the dialog's timeout
	 * task so it cannot fire after the dialog is gone.
	 */
	public final JailDialog showAlertDelayed(CharSequence text, short timeout, Runnable task) {
		String okText = Strings.OK.get();
		// Uses hideMessageBox like showAlertWithActions, so it also replaces a JailDialog opened
		// by any other alert method.
		hideMessageBox();
		jailDialog = new JailDialog(text, null, okText, task, timeout);
		stage.addActor(jailDialog);
		stage.setScrollFocus(jailDialog.getScrollPane());
		stage.setKeyboardFocus(jailDialog);
		return jailDialog;
	}

	/**
	 * buttonText takes the third slot of showAlertWithActions, the second is null, and a
	 * SkipAction fills the fifth.
	 */
	public final JailDialog showAlertWithSubtitle(CharSequence message, CharSequence buttonText, Runnable cancelAction) {
		return showAlertWithActions(message, null, buttonText, cancelAction, new SkipAction());
	}

	public final JailDialog showTitledAlert(CharSequence title, CharSequence message, CharSequence buttonText) {
		// Each argument keeps its position; YesAction and NoAction, both bound to this manager,
		// fill the two action slots.
		return showAlertWithActions(title, message, buttonText, new YesAction(this), new NoAction(this));
	}

	/**
	 * Replaces any shown YearSixDialog, then gives scroll focus to its scroll pane and keyboard
	 * focus to the dialog.
	 */
	public final YearSixDialog showYearSixDialog(CharSequence title, CharSequence message, Runnable cancelAction, Runnable okAction) {
		hideYearSixDialog();
		yearSixDialog = new YearSixDialog(title, message, cancelAction, okAction);
		stage.addActor(yearSixDialog);
		stage.setScrollFocus(yearSixDialog.getScrollPane());
		stage.setKeyboardFocus(yearSixDialog);
		return yearSixDialog;
	}

	/**
	 * showAlert, showInfoAlert, showTitledAlert and the callback variants all end here, so only
	 * one JailDialog is on screen at a time.
	 */
	public final JailDialog showAlertWithActions(CharSequence message, CharSequence buttonText, CharSequence subtitle, Runnable cancelAction, Runnable okAction) {
		// hideMessageBox cancels the old dialog's timer, if it has one, before the old dialog
		// leaves the stage.
		hideMessageBox();
		jailDialog = new JailDialog(message, buttonText, subtitle, cancelAction, okAction);
		stage.addActor(jailDialog);
		stage.setScrollFocus(jailDialog.getScrollPane());
		stage.setKeyboardFocus(jailDialog);
		return jailDialog;
	}

	public final TextureView showTextureView(Texture texture, TextureRegionCallback directory) {
		hideTextureView();
		textureView = new TextureView(texture, directory);
		stage.addActor(textureView);
		// Here the view itself takes scroll focus, not a focus actor inside it.
		stage.setScrollFocus(textureView);
		return textureView;
	}

	/**
	 * Returns the result of scene2d's Actor.remove(), which is false when the actor had no parent;
	 * the boolean hide methods below follow the same pattern.
	 */
	public final boolean hideTextureView() {
		if (textureView != null) {
			TextureView temp = textureView;
			textureView = null;
			return temp.remove();
		}
		return false;
	}

	public final boolean hideYearSixDialog() {
		if (yearSixDialog != null) {
			YearSixDialog temp = yearSixDialog;
			yearSixDialog = null;
			return temp.remove();
		}
		return false;
	}

	public final boolean hideWarningPopup() {
		if (warningPopup != null) {
			WarningPopup temp = warningPopup;
			warningPopup = null;
			return temp.remove();
		}
		return false;
	}

	public final boolean hideMessagePopup() {
		if (messagePopup != null) {
			MessagePopup temp = messagePopup;
			messagePopup = null;
			return temp.remove();
		}
		return false;
	}

	public final boolean hideMessageBox() {
		if (jailDialog != null) {
			JailDialog temp = jailDialog;
			jailDialog = null;
			// A dialog whose getTimer returns null is simply removed.
			if (temp.getTimer() != null)
				temp.getTimer().cancel();
			return temp.remove();
		}
		return false;
	}

	/**
	 * All seven arguments go to ConfirmDialog unchanged; hidePrompt clears any earlier prompt
	 * first.
	 */
	public final ConfirmDialog showConfirmDialog(CharSequence text, CharSequence expireText, CharSequence inputText, CharSequence buttonText, Runnable action, Runnable alternativeAction, Runnable emptyInputAction) {
		hidePrompt();
		confirmDialog = new ConfirmDialog(text, expireText, inputText, buttonText, action, alternativeAction, emptyInputAction);
		stage.addActor(confirmDialog);
		return confirmDialog;
	}

	public final boolean hidePrompt() {
		if (confirmDialog != null) {
			ConfirmDialog temp = confirmDialog;
			confirmDialog = null;
			return temp.remove();
		}
		return false;
	}

	/**
	 * The player entry, texts and both Runnables go to PvpChallengeWindow unchanged; any earlier
	 * challenge window is hidden first.
	 */
	public final PvpChallengeWindow showPvpChallenge(PlayerEntry player, CharSequence text, CharSequence expireText, Runnable action, Runnable cancelAction) {
		hidePvpChallenge();
		pvpChallenge = new PvpChallengeWindow(player, text, expireText, action, cancelAction);
		stage.addActor(pvpChallenge);
		return pvpChallenge;
	}

	public final boolean hidePvpChallenge() {
		if (pvpChallenge != null) {
			PvpChallengeWindow temp = pvpChallenge;
			pvpChallenge = null;
			return temp.remove();
		}
		return false;
	}

	/**
	 * Replaces any shown InfoPanel with a fresh one.
	 */
	public final InfoPanel showInfoPanel() {
		hideInfoPanel();
		infoPanel = new InfoPanel();
		stage.addActor(infoPanel);
		return infoPanel;
	}

	public final boolean hideInfoPanel() {
		if (infoPanel != null) {
			InfoPanel temp = infoPanel;
			infoPanel = null;
			return temp.remove();
		}
		return false;
	}

	/**
	 * The Runnable goes to ExchangePointsDialog unchanged; any earlier dialog is hidden first.
	 */
	public final ExchangePointsDialog showExchangePoints(Runnable action) {
		hideExchangePoints();
		exchangePoints = new ExchangePointsDialog(action);
		stage.addActor(exchangePoints);
		return exchangePoints;
	}

	public final boolean hideExchangePoints() {
		if (exchangePoints != null) {
			ExchangePointsDialog temp = exchangePoints;
			exchangePoints = null;
			return temp.remove();
		}
		return false;
	}

	/**
	 * The Runnable goes to PvpSellDialog unchanged; any earlier dialog is hidden first.
	 */
	public final PvpSellDialog showPvpSell(Runnable action) {
		hidePvpSell();
		pvpSell = new PvpSellDialog(action);
		stage.addActor(pvpSell);
		return pvpSell;
	}

	public final boolean hidePvpSell() {
		if (pvpSell != null) {
			PvpSellDialog temp = pvpSell;
			pvpSell = null;
			return temp.remove();
		}
		return false;
	}

	/**
	 * The shorter overloads pass null for the missing sticker set and header.
	 */
	public final StickerPopup showStickerPopup() {
		return showStickerPopup(null, null);
	}

	public final StickerPopup showStickerPopup(StickerSet stickerSet) {
		return showStickerPopup(stickerSet, null);
	}

	public final StickerPopup showStickerPopup(StickerSet stickerSet, Actor header) {
		hideStickerPopup();
		stickerPopup = new StickerPopup(stickerSet, header);
		stage.addActor(stickerPopup);
		return stickerPopup;
	}

	public final boolean hideStickerPopup() {
		if (stickerPopup != null) {
			// Unlike most hide methods here, remove() runs before the field is cleared, so during
			// the removal this popup is still the tracked one.
			boolean result = stickerPopup.remove();
			stickerPopup = null;
			return result;
		}
		return false;
	}

	/**
	 * The page is replaced, not hidden first; the StickerCallback is passed to it unchanged.
	 */
	public final StickerSetsPage showStickerSets(StickerCallback drawer) {
		if (stickerSetsPage != null)
			stickerSetsPage.remove();
		stickerSetsPage = new StickerSetsPage(drawer);
		stage.addActor(stickerSetsPage);
		stage.setScrollFocus(stickerSetsPage.getFocusActor());
		return stickerSetsPage;
	}

	public final Sidebar showSidebar() {
		hideSidebar();
		sidebar = new Sidebar();
		stage.addActor(sidebar);
		stage.setScrollFocus(sidebar.getFocusActor());
		return sidebar;
	}

	public final boolean hideSidebar() {
		if (sidebar != null) {
			// Same remove-then-clear order as hideStickerPopup.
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
		// Keyboard focus goes to the score view; hideScore later clears the active flag when it
		// removes it.
		stage.setKeyboardFocus(scoreView);
		return scoreView;
	}

	/**
	 * Any previous hint is removed first and the new one gets keyboard focus.
	 */
	public final HintView showHint(String text1, String text2) {
		if (hintView != null) {
			hintView.remove();
			hintView = null;
		}
		hintView = new HintView(text1, text2);
		stage.addActor(hintView);
		stage.setKeyboardFocus(hintView);
		return hintView;
	}

	public final void hideScore() {
		if (scoreView != null) {
			scoreView.remove();
			scoreView = null;
			// active is cleared only when a score view was actually present.
			active = false;
		}
	}

	public final GlowDialog showGlowDialog() {
		// Each call replaces the previous glow dialog with a new one.
		if (glowDialog != null) {
			glowDialog.remove();
			glowDialog = null;
		}
		glowDialog = new GlowDialog();
		stage.addActor(glowDialog);
		return glowDialog;
	}

	public final SelectorView showSelector(Platform exit) {
		hideSelector();
		// The Platform argument goes to SelectorView unchanged; any earlier selector is hidden
		// first.
		selector = new SelectorView(exit);
		stage.addActor(selector);
		return selector;
	}

	public final void hideSelector() {
		if (selector != null) {
			selector.remove();
			selector = null;
		}
	}

	public final SpinnerView showSpinner() {
		// Each call replaces the previous spinner with a new one.
		if (spinner != null) {
			spinner.remove();
			spinner = null;
		}
		spinner = new SpinnerView();
		stage.addActor(spinner);
		return spinner;
	}

	public final void showSettings() {
		// The work runs later through MainThread.post, not inside this call; the posted action
		// receives this manager.
		MainThread.post(new ShowSettingsAction(this));
	}

	public final void showCredits() {
		// Posted the same way as showSettings, with a ShowCreditsAction bound to this manager.
		MainThread.post(new ShowCreditsAction(this));
	}

	public final void hideSettings() {
		if (settingsWindow != null) {
			settingsWindow.remove();
			settingsWindow = null;
			// paused is cleared only when a settings window was present.
			paused = false;
		}
	}

	private ColorPickerWindow colorPicker;

	public final ColorPickerWindow showColorPicker(ColorCallback callback, boolean favorite_colors) {
		if (colorPicker != null) {
			colorPicker.remove();
			colorPicker = null;
		}
		// favorite_colors goes to ColorPickerWindow unchanged; any open picker is removed first.
		colorPicker = new ColorPickerWindow(callback, favorite_colors);
		stage.addActor(colorPicker);
		return colorPicker;
	}

	ResultScreen resultScreen;

	public final ResultScreen showResultScreen(boolean replay) {
		// With no server on the connection, nothing is shown and null is returned.
		if (Game.getConnection().getServer() == null)
			return null;
		// session may be null; only the pause at the end checks for that.
		GameHud session = Game.getConnection().getSession();
		if (resultScreen != null) {
			resultScreen.remove();
			resultScreen = null;
			Game.getConnection().setPaused(true);
		}
		Game.getConnection().setPaused(true);
		if (Game.getConnection().isConnected())
			Game.getSession().attach(session);
		// TrackedResultScreen receives this manager, the replay flag and the HUD session.
		resultScreen = new TrackedResultScreen(this, replay, session);
		stage.addActor(resultScreen);
		Game.getSession().refresh();
		// Pauses the HUD only after the screen is on the stage and the game session has been
		// refreshed.
		if (session != null)
			session.pause();
		return resultScreen;
	}

	/**
	 * Same flow as showResultScreen, except that the connection is unpaused and busy is set once
	 * the panel is on the stage.
	 */
	public final ResultScreen showResultPanel() {
		if (Game.getConnection().getServer() == null)
			return null;
		GameHud session = Game.getConnection().getSession();
		// The old transition leaves the stage; busy is set again below.
		if (resultPanel != null) {
			resultPanel.remove();
			resultPanel = null;
			busy = false;
		}
		Game.getConnection().setPaused(false);
		if (Game.getConnection().isConnected())
			Game.getSession().attach(session);
		resultPanel = new TrackedResultPanel(this, session);
		stage.addActor(resultPanel);
		busy = true;
		Game.getSession().refresh();
		if (session != null)
			session.pause();
		return resultPanel;
	}

	public final JailDialog showVersionDialog() {
		// The alert text ends with the code returned by Game.servers().getVersionCode().
		JailDialog dialog = showAlert("Petri Dish v3.8.3\nbuild 38030\n(last official is "
			+ Game.servers().getVersionCode() + ")\n");
		TextButton openInfo = new TextButton("~", Fonts.GAME, 50f, Color.WHITE, TextureAsset.BLOB.getRegion());
		// Centred relative to the panel: for a 600 by 400 panel the button's centre lands at (550,
		// 100).
		openInfo.setPosition(dialog.getPanel().getWidth() / 2 + 250, dialog.getPanel().getHeight() / 2 - 100, Align.center);
		openInfo.setColor(Color.GRAY);
		// Clicking the button runs an OpenConsoleAction.
		openInfo.setOnClick(new OpenConsoleAction());
		dialog.addExtraActor(openInfo);
		return dialog;
	}

	// Closes the topmost actor unless it is the backdrop or marked as not closable
	public final boolean closeTopActor() {
		// While a Popup is tracked, the close counts as handled and nothing is removed.
		if (popup != null)
			return true;
		int last = stage.getActors().size - 1;
		if (last >= 0) {
			Actor actor = stage.getActors().get(last);
			if (actor != backdrop) {
				// An actor whose user object is Touchable.disabled stays, yet true is still
				// returned; with actors [backdrop, panel] the panel is removed and true returned,
				// with only [backdrop] false is returned.
				if (actor.getUserObject() != Touchable.disabled)
					actor.remove();
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes every actor except the backdrop and actors whose class is exactly Popup, then
	 * empties the backdrop's messages; a Popup subclass is removed because the class is compared,
	 * not checked with instanceof.
	 */
	public final void clearActors() {
		// Walked from the top down, so a removal does not shift the actors still to be visited.
		for (int i = stage.getActors().size - 1; i >= 0; i--) {
			try {
				Actor actor = stage.getActors().get(i);
				if (actor.getClass() != Popup.class && actor != backdrop)
					actor.remove();
			} catch (ArrayIndexOutOfBoundsException e) {
				// A stale index is logged and the loop moves on to the next lower index.
				Gdx.app.error("Bad index", "@ 4");
			}
		}
		backdrop.clearMessages();
	}

	public final void bringActorsToFront() {
		for (int i = 0; i < stage.getActors().size; i++) {
			try {
				stage.getActors().get(i).toFront();
			} catch (ArrayIndexOutOfBoundsException e) {
				Gdx.app.error("Bad index", "@ 3");
			}
		}
		// The backdrop is moved to the front after the loop, so it ends above the other actors.
		backdrop.toFront();
	}

	@Override
	public final void dispose() {
		// The batch was passed in from the renderer, so Stage.dispose leaves it undisposed.
		stage.dispose();
	}

	public final Stage getStage() {
		return stage;
	}

	/** The notification stack (the backdrop). */
	public final MessageStack getMessageStack() {
		return backdrop;
	}
}
