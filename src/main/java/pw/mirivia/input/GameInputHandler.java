/*
 * Turns libGDX keyboard, mouse, touch and scroll events into game actions: cursor movement, packet
 * sends, zoom, console and fullscreen toggles, and an in-game chat line editor. Up to five
 * pointers are stored as TouchPointer objects, which convert screen to world coordinates through
 * the shared world camera. pressPointer and releasePointer start and end cursor-driven movement
 * through the controller. A suspended flag pins the cursor to the camera centre and ignores touch
 * input until keycode 34 toggles it back or resumeInput clears it. While openChat has set typing,
 * keyDown and keyTyped edit chatBuffer instead of firing game hotkeys, and Enter sends the buffer.
 */
package pw.mirivia.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Date;

import pw.mirivia.core.DisplayHelper;
import pw.mirivia.core.Game;
import pw.mirivia.chat.GameHud;
import pw.mirivia.cell.Cell;
import pw.mirivia.cell.PlayerCell;
import pw.mirivia.listeners.ConnectionScreen;
import pw.mirivia.net.PacketHandler;
import pw.mirivia.resource.Strings;
import pw.mirivia.servers.GameMode;

final class GameInputHandler implements InputProcessor {
	/**
	 * Package-visible so TouchPointer can read its zoom, position and viewport size; field
	 * initialisers run before the constructor body, so it is already set when the pointers that
	 * use it are created.
	 */
	final OrthographicCamera camera = Game.display().getWorldCamera();
	/**
	 * One slot per pointer index 0 to 4; the touch handlers reject pointer 5 and above so they
	 * stay inside this array.
	 */
	private final TouchPointer[] pointers;
	/**
	 * Pointer that currently steers the cursor: set by non-spectating presses, cleared on release,
	 * and read by syncCursor.
	 */
	private TouchPointer activePointer;
	/**
	 * True while the inline chat line is open; keyDown and keyTyped then route keys to chatBuffer
	 * instead of game actions.
	 */
	private boolean typing;
	private boolean suspended;
	private final StringBuilder chatBuffer;
	/**
	 * Private-message target name and id, changed only when chat opens; a null name means the text
	 * goes to general chat.
	 */
	private String chatTarget;
	private int chatTargetId;

	public GameInputHandler() {
		this.pointers = new TouchPointer[5];
		for (int a = 0; a < 5; ++a) {
			this.pointers[a] = new TouchPointer(this);
		}
		this.chatBuffer = new StringBuilder();
	}

	/**
	 * Recomputes the active pointer's world position from its stored screen position with the
	 * current camera, so a held touch keeps aiming at the same screen spot after the camera moves
	 * or zooms.
	 */
	final void syncCursor() {
		if (this.activePointer == null || this.camera == null)
			return;

		this.activePointer.updateWorldPosition();
		Game.controller().setCursorPosition(
				this.activePointer.getWorldPosition().x,
				this.activePointer.getWorldPosition().y);
	}

	/**
	 * While spectating, only pointer 0 acts, and it picks the cell under the touch as the main
	 * connection and centres the cursor on it. Otherwise the cursor follows the touch and the
	 * pointer becomes the active one.
	 */
	private boolean pressPointer(final int pointer, final float x, final float y) {
		final ConnectionScreen ui = Game.screens().getGameScreen();
		if (ui != null && ui.isSpectating()) {
			if (pointer > 0) {
				// Only the first pointer is used while spectating.
				return true;
			}

			final TouchPointer touchPointer = this.pointers[pointer];
			touchPointer.setScreenPosition(x, y);
			TouchPointer.requireState(TouchState.MOVE);

			Game.controller().setMoving(true);
			// Locks on the game screen object while reading the cell world, so other code holding
			// the same lock cannot run during the lookup.
			synchronized (Game.screens().getGameScreen()) {
				// Follow the cell under the touch, if there is one.
				if (touchPointer == null || touchPointer.getWorldPosition() == null)
					return true;

				final Cell cell = ui.getCellWorld().findCellAt(touchPointer.getWorldPosition().x,
						touchPointer.getWorldPosition().y);
				if (cell != null) {
					PlayerCell.setMainConnection(cell);
					Game.controller().setCursorPosition(cell.getX(), cell.getY());
				} else {
					// No cell under the touch: clear the followed cell and aim at the raw touch
					// point instead.
					PlayerCell.setMainConnection((Cell) null);
					Game.controller().setCursorPosition(
							touchPointer.getWorldPosition().x,
							touchPointer.getWorldPosition().y);
				}
			}

			return true;
		}

		// setScreenPosition also refreshes the world position, so the cursor below gets the new
		// point.
		final TouchPointer ptr = this.pointers[pointer];
		ptr.setScreenPosition(x, y);
		TouchPointer.requireState(TouchState.MOVE);

		Game.controller().setMoving(true);
		Game.controller().setCursorPosition(
				ptr.getWorldPosition().x,
				ptr.getWorldPosition().y);

		this.activePointer = ptr;

		return true;
	}

	/**
	 * Leaves the cursor at the pointer's last world position. Movement then stops at once when
	 * spectating or when touch release is disabled; otherwise the controller finishes the touch
	 * move.
	 */
	private void releasePointer(final int pointer) {
		final TouchPointer touchPointer = this.pointers[pointer];
		Game.controller().setCursorPosition(
				touchPointer.getWorldPosition().x,
				touchPointer.getWorldPosition().y);

		final ConnectionScreen ui = Game.screens().getGameScreen();
		if ((ui != null && ui.isSpectating()) || !Game.settings().isTouchReleaseEnabled()) {
			Game.controller().setMoving(false);
		} else {
			Game.controller().finishTouchMove();
		}

		this.activePointer = null;

		// Zeroing the screen position also recomputes the world position, now from the screen
		// origin.
		touchPointer.setScreenPosition(0, 0);
		TouchPointer.requireState(TouchState.NONE);
	}

	public final void clearActivePointer() {
		this.activePointer = null;
	}

	@Override
	public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
		// Touches are ignored outside a game; every path returns false, so the event is reported
		// as unhandled.
		if (!Game.screens().isInGame())
			return false;
		else if (pointer >= 5)
			return false;

		if (button == 0) {
			Game.ui().hideStatsPage();
		}

		final ConnectionScreen ui = Game.screens().getGameScreen();

		if (ui != null) {
			ui.getControls().setFocus((Actor) null);
		}

		// While suspended, a touch only pins the cursor to the camera centre.
		if (this.suspended) {
			if (this.camera != null) {
				Game.controller().setCursorPosition(this.camera.position.x, this.camera.position.y);
			}
			return false;
		}

		// These are viewport units with Y flipped to grow upward, ignoring camera zoom and
		// position. With scale 1 and viewportHeight 720, screenY 650 gives worldY 70, which is
		// below 300 and so triggers onBottomTouch further down.
		final float worldX = screenX / Game.display().getScaleX();
		final float worldY = this.camera.viewportHeight - screenY / Game.display().getScaleY();

		// Exactly one movement style runs: spectating presses only on button 0, tap control hands
		// the point to the controls, and otherwise touch-move starts a press.
		if (ui != null && ui.isSpectating()) {
			if (button == 0)
				pressPointer(pointer, screenX, screenY);
		} else if (Game.settings().isTapControl()) {
			if (ui != null) {
				ui.getControls().tapAt(worldX, worldY);
			}
		} else if (Game.settings().isTouchMoveEnabled()) {
			pressPointer(pointer, screenX, screenY);
		}

		// Mouse mode maps buttons in libGDX numbering: 3 shares the left-click setting with 0, and
		// 4 shares the right-click setting with 1.
		if (Game.controller().getControlMode() == AdminMenu.MOUSE) {
			if (Game.settings().isTapControl())
				return false;

			switch (button) {
				case 0:
				case 3:
					if (Game.settings().isLeftClickEnabled()) {
						Game.controller();
						PacketHandler.sendSpectate();
					}
					break;

				case 1:
				case 4:
					if (Game.settings().isRightClickEnabled()) {
						Game.controller().sendSpaceAction();
					}
					break;

				case 2:
					if (ui != null) {
						ui.onMiddleClick();
					}
					break;

				default:
					break;
			}
		} else {
			// Touch controls.
			if (worldY < 300) {
				Game.controller().onBottomTouch();
			}
		}

		return false;
	}

	@Override
	public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button) {
		if (!Game.screens().isInGame())
			return false;
		else if (pointer >= 5)
			return false;

		if (this.suspended) {
			if (this.camera != null) {
				Game.controller().setCursorPosition(this.camera.position.x, this.camera.position.y);
			}
			return false;
		}

		// A release is handled only when both touch-move and touch release are on and the
		// controller is not in mouse mode.
		if (Game.settings().isTouchMoveEnabled() && Game.settings().isTouchReleaseEnabled()
				&& Game.controller().getControlMode() != AdminMenu.MOUSE) {
			releasePointer(pointer);
		}

		return false;
	}

	@Override
	public final boolean touchDragged(final int screenX, final int screenY, final int pointer) {
		if (!Game.screens().isInGame())
			return false;
		else if (pointer >= 5)
			return false;

		if (this.suspended) {
			if (this.camera != null) {
				Game.controller().setCursorPosition(this.camera.position.x, this.camera.position.y);
			}
			return false;
		}

		final ConnectionScreen ui = Game.screens().getGameScreen();
		// Drags steer only in touch-move mode and never while spectating, so dragging cannot
		// replace a spectator's chosen cell.
		if (Game.settings().isTouchMoveEnabled() && ui != null && !ui.isSpectating()) {
			pressPointer(pointer, screenX, screenY);
		}

		return false;
	}

	@Override
	public final boolean mouseMoved(final int screenX, final int screenY) {
		// Any mouse motion switches to mouse control and is handled as a drag of pointer 0.
		Game.controller().setControlMode(AdminMenu.MOUSE);
		return this.touchDragged(screenX, screenY, 0);
	}

	@Override
	public final boolean keyDown(final int keycode) {
		// Works in three stages. Outside a game only menu keys act. While typing, keys edit or
		// send chat and are consumed. Otherwise global keys run, and then the gameplay hotkeys run
		// if a game screen exists.
		ConnectionScreen ui = Game.screens().getGameScreen();

		if (!Game.screens().isInGame()) {
			switch (keycode) {
				// Back and Escape.
				case 4:
				case 111:
					if (Game.console().isVisible()) {
						Game.console().hide();
						return true;
					}
					Game.controller().onBack();
					break;

				// Enter; together with Alt it switches fullscreen.
				case 66:
					if (Gdx.input.isKeyPressed(57)
							|| Gdx.input.isKeyPressed(58)) {
						// The live and saved fullscreen flags are set together before the display
						// mode is toggled.
						if (Game.settings().isFullscreen()) {
							// Disable fullscreen mode.
							Game.settings().setFullscreen(false);
							Game.settings().setFullscreenSaved(false);
							Game.display();
							DisplayHelper.toggleDisplayMode();
						} else {
							// Enable fullscreen mode.
							Game.settings().setFullscreen(true);
							Game.settings().setFullscreenSaved(true);
							Game.display();
							DisplayHelper.toggleDisplayMode();
						}
					} else {
						if (Game.screens().isInGame() && !Game.settings().isChatDisabled()) {
							setChatOpen(true);
						}
					}
					break;

				case 68:
					if (Game.console().isVisible()) {
						Game.console().hide();
					} else if (Game.screens().getCurrent() != Game.screens().getMainScreen()) {
						Game.console().show();
					}
					return true;

				case 133:
					Game.ui().showInfoAlert("Info test");
					break;

				default:
					break;
			}

			return false;
		} else if (this.typing && ui != null) {
			switch (keycode) {
				// Back, Escape and keycode 82 break out to the close step below without sending
				// anything.
				case 4:
				case 82:
				case 111:
					break;

				case 50:
					if (!Gdx.input.isKeyPressed(129)
							&& !Gdx.input.isKeyPressed(130)) {
						// Control key is not pressed.
						return true;
					}

					try {
						// Newlines and tabs are stripped before appending. Reopening chat with the
						// same target redraws the input line with the pasted text, and sending
						// later cuts a long paste to the send cap.
						final String clipboard = Gdx.app
								.getClipboard().getContents()
								.replaceAll("\n", "")
								.replaceAll("\t", "");
						this.chatBuffer.append(clipboard);
						if (this.chatTargetId >= 0) {
							openChat(true, this.chatTargetId, this.chatTarget);
						} else {
							openChat(true, -1, null);
						}
					} catch (Exception ex) {
						// Any failure while reading the clipboard is logged, and a visible marker
						// is appended instead.
						Gdx.app.error("Paste error",
								"Can paste only plain-text! (" + ex.toString() + ")");
						this.chatBuffer.append("*** error ***");
						if (this.chatTargetId >= 0) {
							openChat(true, this.chatTargetId, this.chatTarget);
						} else {
							openChat(true, -1, null);
						}
					}

					return true;

				case 66:
				case 160: {
					// Trims the text and caps it so that, with CHAT_END added, it stays within 180
					// characters; only non-empty text is sent. If the marker were 2 characters, a
					// 190-character message would be cut to 178 and grow back to 180.
					String send = this.chatBuffer.toString().trim();

					// Leave room for the chat end marker.
					if (send.length() > 180 - Strings.CHAT_END.getText().length()) {
						send = send.substring(0, 180 - Strings.CHAT_END.getText().length());
					}

					if (send.length() != 0) {
						send += Strings.CHAT_END.getText();
						// A private target adds the "!pm <id> " prefix; both kinds go through
						// sendPrivateMessage.
						if (this.chatTarget != null) {
							PacketHandler.sendPrivateMessage("!pm " + this.chatTargetId + " " + send);
						} else {
							PacketHandler.sendPrivateMessage(send);
						}
					}
					break;
				}

				// With Control held, closes the chat and adds a fixed local message to the chat
				// view; no PacketHandler call is made.
				case 131: {
					if (!Gdx.input.isKeyPressed(129)
							&& !Gdx.input.isKeyPressed(130)) {
						return true;
					}
					this.setChatOpen(false);
					final GameHud client = Game.screens().getSession();
					if (client != null) {
						client.getChatView().addMessage(7777,
								"\u2022\u0124\u1eaf\u0163\u023f\u1eed\u00f1\u00e9 \u1e3e\u012f\u1d84\u1eed\u2022",
								"\u0421\u044a\u0435\u0448\u044c \u0435\u0449\u0451 \u044d\u0442\u0438\u0445 \u043c\u044f\u0433\u043a\u0438\u0445 \u0444\u0440\u0430\u043d\u0446\u0443\u0437\u0441\u043a\u0438\u0445 \u0431\u0443\u043b\u043e\u043a, \u0434\u0430 \u0432\u044b\u043f\u0435\u0439 \u0447\u0430\u044e \u2655\u0160\u20ad\u012c\u0141\u013b\u2122\u2655 \u20ac\u20b4\u20b5\u20b8\u20b9\u20ba\u20bb\u20bc\u20bd\u0141\u2655  ~!@#$%^&*'\"()[]{};:\\|/<>,.\u00a9\u00ae\u2020\u2021 :en",
								Color.ORANGE, new Date(), 39, 41);
					}
					return true;
				}

				// Same as keycode 131, with a different fixed sender and message.
				case 132: {
					if (!Gdx.input.isKeyPressed(129)
							&& !Gdx.input.isKeyPressed(130)) {
						return true;
					}
					this.setChatOpen(false);
					final GameHud client = Game.screens().getSession();
					if (client != null) {
						client.getChatView().addMessage(0, "root", "**coords:5000,5000 :en", Color.RED, new Date(), 350, 111);
					}
					return true;
				}

				default:
					return true;
			}

			// Reached after Back, Escape, keycode 82 and Enter, so cancelling and sending both
			// close the chat.
			this.setChatOpen(false);
			return true;
		}

		switch (keycode) {
			// Back and Escape.
			case 4:
			case 111:
				if (Game.console().isVisible()) {
					Game.console().hide();
					return true;
				}
				// When the UI is busy in a game that is not being spectated, Back closes the top
				// modal actor or else opens the menu; either way the key is consumed.
				if (Game.screens().isInGame() && !Game.screens().getGameScreen().isSpectating()
						&& Game.ui().busy) {
					if (Game.ui().modal) {
						Game.ui().closeTopActor();
					} else {
						Game.screens().setMenuOpen(true);
						Game.controller().onBack();
					}
					return true;
				}

				// Otherwise an open stats page is closed, and onBack still runs.
				if (Game.ui().getStatsPage() != null) {
					Game.ui().closeTopActor();
				}

				Game.controller().onBack();
				break;

			// Enter; together with Alt it switches fullscreen.
			case 66:
				if (Gdx.input.isKeyPressed(57)
						|| Gdx.input.isKeyPressed(58)) {
					if (Game.settings().isFullscreen()) {
						// Disable fullscreen mode.
						Game.settings().setFullscreen(false);
						Game.settings().setFullscreenSaved(false);
						Game.display();
						DisplayHelper.toggleDisplayMode();
					} else {
						// Enable fullscreen mode.
						Game.settings().setFullscreen(true);
						Game.settings().setFullscreenSaved(true);
						Game.display();
						DisplayHelper.toggleDisplayMode();
					}
				} else {
					if (Game.screens().isInGame() && !Game.settings().isChatDisabled()) {
						setChatOpen(true);
					}
				}
				break;

			case 68:
				if (Game.console().isVisible()) {
					Game.console().hide();
				} else {
					Game.console().show();
				}
				return true;

			// Keycode 160 opens chat the same way plain Enter does.
			case 160:
				if (Game.screens().isInGame() && !Game.settings().isChatDisabled()) {
					setChatOpen(true);
				}
				break;

			default:
				break;
		}

		// Gameplay hotkeys below need a game screen; without one, the key is still consumed.
		if (ui == null) {
			return true;
		}

		// Each number key sends its digit on press; keyUp sends 0 again for digits 1 to 9 unless
		// the held-number setting is on.
		switch (keycode) {
			// Number row and numpad digits 0-9.
			case 7:
			case 144:
				Game.controller().sendNumberKey(0);
				break;

			case 8:
			case 145:
				Game.controller().sendNumberKey(1);
				break;

			case 9:
			case 146:
				Game.controller().sendNumberKey(2);
				break;

			case 10:
			case 147:
				Game.controller().sendNumberKey(3);
				break;

			case 11:
			case 148:
				Game.controller().sendNumberKey(4);
				break;

			case 12:
			case 149:
				Game.controller().sendNumberKey(5);
				break;

			case 13:
			case 150:
				Game.controller().sendNumberKey(6);
				break;

			case 14:
			case 151:
				Game.controller().sendNumberKey(7);
				break;

			case 15:
			case 152:
				Game.controller().sendNumberKey(8);
				break;

			case 16:
			case 153:
				Game.controller().sendNumberKey(9);
				break;

			// Keycodes 17 and 70 act like the middle mouse button.
			case 17:
			case 70:
				ui.onMiddleClick();
				break;

			// A and Q swap their actions when the keys are swapped in the settings.
			case 29:
				// Whichever of keycodes 29 and 45 sends freeze on press also sends quick respawn
				// on release, in keyUp.
				if (Game.settings().isKeysSwapped()) {
					Game.controller();
					PacketHandler.sendFreeze();
				} else {
					Game.controller();
					PacketHandler.sendLeaveRoom();
				}
				break;

			case 31:
				Game.controller().sendCAction();
				break;

			case 32:
				Game.controller();
				PacketHandler.sendStatsToggle();
				break;

			case 33:
				ui.getControls().handleKeyE();
				break;

			case 34:
				if (Game.screens().isInGame()) {
					// Resuming restarts the controls. Suspending first releases pointer 0 so
					// movement stops, then pauses the controls.
					if (this.suspended) {
						// Allow movement again.
						this.suspended = false;
						final ConnectionScreen gui = Game.screens().getGameScreen();
						if (gui != null) {
							gui.getControls().resume();
						}
					} else {
						this.suspended = true;
						if (this.camera != null) {
							this.releasePointer(0);
						}
						final ConnectionScreen gui = Game.screens().getGameScreen();
						if (gui != null && gui.getControls() != null) {
							gui.getControls().pause();
						}
					}
				}
				break;

			case 35:
				Game.controller();
				InputController.sendGAction();
				break;

			case 45:
				if (Game.settings().isKeysSwapped()) {
					Game.controller();
					PacketHandler.sendLeaveRoom();
				} else {
					Game.controller();
					PacketHandler.sendFreeze();
				}
				break;

			case 46:
				ui.getCellWorld().handleKeyR();
				break;

			case 47:
				Game.controller();
				PacketHandler.sendRejoin();
				break;

			case 50:
				// In VIRUSWARSFFA the minimap toggles on press; in EGGHUNT keyUp toggles it
				// instead.
				if (Game.getConnection().getGameState().getMode() == GameMode.VIRUSWARSFFA) {
					Game.controller();
					PacketHandler.sendMinimapToggle();
				}
				break;

			// W and Z swap their actions when the keys are swapped in the settings.
			case 51:
				if (Game.settings().isKeysSwapped()) {
					Game.controller();
					PacketHandler.sendRoomReady();
				} else {
					Game.controller();
					PacketHandler.sendSpectate();
				}
				break;

			case 54:
				if (Game.settings().isKeysSwapped()) {
					Game.controller();
					PacketHandler.sendSpectate();
				} else {
					Game.controller();
					PacketHandler.sendRoomReady();
				}
				break;

			case 61:
				Game.controller().sendTabAction();
				break;

			case 62:
				Game.controller().sendSpaceAction();
				break;

			case 69:
				// Keycodes 69 and 81 zoom by plus and minus 0.1, the same step as one scroll unit.
				ui.zoom(0.1f);
				break;

			case 81:
				ui.zoom(-0.1f);
				break;

			default:
				break;
		}

		return true;
	}

	@Override
	public final boolean keyUp(final int keycode) {
		// Release handling runs whatever the game state or typing flag, except keycode 50, which
		// checks typing.
		switch (keycode) {
			// Number row and numpad digits 1-9.
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 145:
			case 146:
			case 147:
			case 148:
			case 149:
			case 150:
			case 151:
			case 152:
			case 153:
				// Without the held-number setting, releasing a digit from 1 to 9 sends number key
				// 0.
				if (!Game.settings().isNumberKeysHeld()) {
					Game.controller().sendNumberKey(0);
				}
				break;

			case 29:
				if (Game.settings().isKeysSwapped()) {
					Game.controller();
					PacketHandler.sendQuickRespawn();
				}
				break;

			case 45:
				if (!Game.settings().isKeysSwapped()) {
					Game.controller();
					PacketHandler.sendQuickRespawn();
				}
				break;

			case 50:
				if (Game.getConnection().getGameState().getMode() == GameMode.EGGHUNT && !this.typing) {
					Game.controller();
					PacketHandler.sendMinimapToggle();
				}
				break;

			default:
				break;
		}

		return true;
	}

	@Override
	public final boolean keyTyped(final char character) {
		// Characters are consumed only while typing; otherwise they are reported unhandled.
		if (!Game.screens().isInGame())
			return false;

		if (this.typing) {
			if (character == '\b') {
				// Backspace character typed.
				if (this.chatBuffer.length() > 0) {
					if (Gdx.input.isKeyPressed(129)
							|| Gdx.input.isKeyPressed(130)) {
						// Ctrl+Backspace removes the last word.
						int c = this.chatBuffer.lastIndexOf(" ");

						// Skip multiple white-spaces.
						for (; c > 0 && this.chatBuffer.charAt(c - 1) == ' '; --c)
							;

						// For "hi  there", lastIndexOf gives 3, the loop backs up to 2, and the
						// buffer becomes "hi". With no space at all, c is -1 and the loop does not
						// run.
						if (c >= 0) {
							this.chatBuffer.setLength(c);
						} else {
							// No space left: clear everything.
							this.chatBuffer.setLength(0);
						}
					} else {
						this.chatBuffer.setLength(this.chatBuffer.length() - 1);
					}
				}
			} else {
				// Other character typed.
				final int type = Character.getType(character);
				// Accepts letters, digits, space characters and the punctuation and symbol
				// categories; control characters such as tab or newline are dropped.
				if (Character.isLetterOrDigit(character)
						|| Character.isSpaceChar(character) || type == Character.CONNECTOR_PUNCTUATION
						|| type == Character.DASH_PUNCTUATION || type == Character.START_PUNCTUATION
						|| type == Character.END_PUNCTUATION || type == Character.OTHER_PUNCTUATION
						|| type == Character.MATH_SYMBOL || type == Character.CURRENCY_SYMBOL
						|| type == Character.MODIFIER_SYMBOL || type == Character.OTHER_SYMBOL
						|| type == Character.INITIAL_QUOTE_PUNCTUATION || type == Character.FINAL_QUOTE_PUNCTUATION) {

					// The typing cap is 200 minus the marker length, which is longer than the
					// 180-character send cap, so the excess is trimmed on send.
					if (this.chatBuffer.length() < 200 - Strings.CHAT_END.getText().length()) {
						// Append only if the input buffer wouldn't overflow.
						this.chatBuffer.append(character);
					}
				}
			}

			// Show the current input in the chat.
			final GameHud client = Game.screens().getSession();
			if (client != null) {
				client.getChatView().showInput(this.chatBuffer.toString(), this.chatTarget);
			}
			return true;
		}

		return false;
	}

	@Override
	public final boolean scrolled(final float x, final float y) {
		if (!Game.screens().isInGame())
			return false;
		final ConnectionScreen ui = Game.screens().getGameScreen();
		if (ui != null) {
			// One scroll unit changes zoom by 0.1, scaled by the wheel amount with its sign kept.
			ui.zoom(y * 0.1f);
		}
		return true;
	}

	public final boolean isTyping() {
		return this.typing;
	}

	/**
	 * Opens or closes general chat; opening this way clears any private target.
	 */
	public final void setChatOpen(final boolean isOpen) {
		openChat(isOpen, -1, null);
	}

	/**
	 * Sets the session chat flag and, unless the chat overlay is disabled, the controls' chat
	 * mode, which is forced off while spectating. It then either edits inline when in-game chat is
	 * on, or, when opening, asks the platform for text input.
	 */
	public final void openChat(final boolean isOpen, final int pmId, final String pmName) {
		final ConnectionScreen ui = Game.screens().getGameScreen();
		if (ui == null)
			return;

		Game.screens().getSession().chatOpen = isOpen;
		if (!Game.settings().isChatOverlayDisabled()) {
			if (ui.isSpectating()) {
				ui.getControls().setChatMode(false);
			} else {
				ui.getControls().setChatMode(isOpen);
			}
		}

		// The target changes only on open, so closing keeps the last one until the next open.
		if (isOpen) {
			this.chatTarget = pmName;
			this.chatTargetId = pmId;
		}

		if (Game.settings().isInGameChat()) {
			this.typing = isOpen;

			final GameHud client = Game.screens().getSession();
			if (client != null) {
				if (isOpen && Game.screens().isInGame()) {
					client.getChatView().showInput(this.chatBuffer.toString(), pmName);
				} else {
					client.getChatView().hideInput();
					// Closing, or opening outside a game, hides the input and empties the buffer.
					this.chatBuffer.setLength(0);
				}
			}
		} else if (isOpen) {
			// Without inline chat, the platform text dialog opens, typing stays unchanged, and
			// NoOpTask ignores whatever is entered.
			final NoOpTask listener = new NoOpTask();
			Gdx.input.getTextInput(listener,
					Strings.ENTER_MESSAGE.getText(), "", "");
		}
	}

	/**
	 * Clears suspension without calling the controls' resume, unlike keycode 34.
	 */
	public final void resumeInput() {
		this.suspended = false;
	}
}
