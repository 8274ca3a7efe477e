/*
 * Models one blob on the game client (player, virus, food, ejected mass, hero or brain), easing it
 * toward server-set targets each frame and rendering it. Network code feeds targets through
 * moveTo, setTargetRadius, fadeTo, setName and setSkinIndex. update then moves position, radius,
 * alpha, rotation and draw offsets a step closer to those targets. draw paints the cell by
 * switching between the shared ShapeRenderer and the Batch. The constructor registers the cell
 * with the current CellWorld, and removeFromWorld reports it when it fades out, finishes following
 * another cell, or expires.
 */
package pw.mirivia.cell;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.Date;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.remotelists.NameRule;
import pw.mirivia.servers.GameMode;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.Language;
import pw.mirivia.resource.TextureAsset;

public class Cell {
	/**
	 * Rank glow tints: ranks 10 to 14 map to GLOW_RANK_1 to GLOW_RANK_5, and any other rank above
	 * 9 uses GLOW_DEFAULT. The ints are RGBA8888 values.
	 */
	private static Color GLOW_DEFAULT = new Color(0x003300FF);
	private static Color GLOW_RANK_1 = new Color(0x555555FF);
	private static Color GLOW_RANK_2 = new Color(0x33CC33FF);
	private static Color GLOW_RANK_3 = new Color(0x0066FFFF);
	private static Color GLOW_RANK_4 = new Color(0xCC00FFFF);
	private static Color GLOW_RANK_5 = new Color(0xFFCC00FF);
	/**
	 * Fixed for the cell's life; hashCode is derived from it.
	 */
	private final int cellId;

	private Vector2 position;
	/**
	 * Displayed radius, eased toward targetRadius in update; mass is ceil(radius² / 100), so
	 * radius 100 gives mass 100.
	 */
	private float radius;
	/**
	 * Last targetRadius that triggered a virus spin kick; a mismatch with targetRadius starts a
	 * new kick.
	 */
	private float lastTarget;
	private Color color;
	private CellType type;
	private String name;
	private boolean active;
	private boolean flashRed;
	private boolean customSkin;

	/**
	 * When non-zero, selects a texture region that takes precedence over pack and skinIndex skins.
	 */
	private int textureId;
	/**
	 * Positive values select a skin region in draw. The constructor gives large viruses a fixed
	 * index.
	 */
	private int skinIndex;
	/**
	 * Set only in draw (egg hunt viruses) and never cleared afterwards. While set, the fill circle
	 * is suppressed and the skin is drawn small under the overlay.
	 */
	private boolean overlayActive;
	private boolean hideShape;

	private boolean spinning;

	private boolean highlighted;
	private boolean glowing;
	/**
	 * Rotation in degrees between calls; update converts it to radians while easing and back
	 * again.
	 */
	private float angle;

	private int team;
	private boolean base;
	private int rank;
	/**
	 * Current opacity, eased toward targetAlpha; reaching 0 or below removes the cell from the
	 * world.
	 */
	private float alpha;

	private transient float targetRadius;
	/**
	 * Progress from 0 to 1 of the sine easing from radius toward targetRadius.
	 */
	private transient float growth;
	private transient float targetAlpha;
	/**
	 * Animation clock for animated pack skins; it advances faster for packs with a smaller speed
	 * value.
	 */
	private transient float animTime;

	private transient Vector2 target;
	private transient String label;

	/**
	 * Draw position for food and ejected mass only. It is set in update, so update must run before
	 * draw places these cells.
	 */
	private transient float drawX;
	private transient float drawY;

	private transient float orbitAngle;
	/**
	 * Rotation in degrees for viruses and for the food star texture.
	 */
	private transient float spin;
	private transient float spinSpeed;
	private transient float wanderLimit;
	private transient float wanderStep;

	/**
	 * Decaying per-frame spin amount for viruses, restarting at 15.
	 */
	private transient float impulse;

	private transient float orbitRate;
	private transient float orbitRadius;
	private transient float spinRate;

	private transient boolean clockwise;
	private transient boolean reversed;

	/**
	 * Estimated per-1/30 s movement between server updates, used to extrapolate target.
	 */
	private Vector2 velocity;
	/**
	 * Seconds since the last moveTo.
	 */
	private float moveTime;
	private int frame;

	/**
	 * The cell itself until follow sets another cell to be absorbed into.
	 */
	private transient Cell parent;
	private transient boolean following;
	private transient boolean vanishing;

	/**
	 * Runs from 0 to π while following; the cell is removed once it passes π.
	 */
	private transient float followPhase;
	/**
	 * Start time for checkExpired; resetAge restarts it.
	 */
	private transient Date spawnTime;

	private transient Pack skinType;
	private transient NameRule skinInfo;

	public Cell(int cellId, float x, float y, boolean active, float radius, Color color, CellType cellType, String name) {
		// Delegates with a zero byte that the private constructor does not read.
		this(cellId, x, y, active, radius, color, cellType, name, (byte) 0);
	}

	/**
	 * setName runs before setType, so its pack lookup may leave skinType at LOADING until update
	 * retries it.
	 */
	private Cell(int cellId, float x, float y, boolean active, float radius, Color color, CellType type, String name, byte extra) {
		this.cellId = cellId;
		this.position = new Vector2(x, y);

		// Self-reference keeps parent non-null before any follow call.
		this.parent = this;
		this.skinType = Pack.NONE;
		this.skinInfo = NameRule.NONE;

		setName(name);
		setColor(color);
		setActive(active);
		setType(type);

		this.base = false;
		this.team = 0;
		this.rank = 0;

		this.hideShape = false;
		this.overlayActive = false;
		this.customSkin = false;
		this.frame = 0;
		this.moveTime = 0;

		// In low detail the cell starts at half size. targetRadius is still the full radius, so
		// update grows it back.
		if (!Game.getSettings().isLowDetail()) {
			this.radius = radius;
		} else {
			this.radius = radius * 0.5F;
		}
		lastTarget = radius;
		// targetRadius was 0 here, so for a non-zero radius growth is reset to 0. The next line
		// then overrides it.
		setTargetRadius(radius);
		// Starting at 0.8 makes the first easing nearly complete. In low detail, a radius of 60
		// starting at 30 reaches 60 within about four frames at 60 fps.
		growth = 0.8f;

		label = String.valueOf(getMass());
		// A target mass of 200 or more means a target radius above about 141.07, since
		// ceil(r²/100) ≥ 200 needs r² > 19900.
		if (this.type == CellType.VIRUS) {
			if (getTargetMass() >= 200) {
				this.skinIndex = 282566;
				this.hideShape = true;
			}
		}

		// fadeTo alone leaves alpha unchanged in low detail, so alpha is set explicitly to show
		// the cell at once.
		fadeTo(1.0f);
		alpha = 1.0f;
		target = new Vector2(x, y);
		velocity = new Vector2(0, 0);

		// Random motion for small pellets: orbitRate is 8π/16 to 13π/16 rad/s, orbitRadius 10 to
		// 20 units, spinRate 15 to 40 degrees/s.
		if ((this.type == CellType.FOOD) || (this.type == CellType.EJECTED_MASS)) {
			angle = MathUtils.random(360);
			orbitRate = MathUtils.random(8.0f, 13.0f) * MathUtils.PI / 16.0f;
			orbitRadius = MathUtils.random(10f, 20f);
			spinRate = MathUtils.random(15f, 40f);
			clockwise = MathUtils.randomBoolean();
			reversed = MathUtils.randomBoolean();

			spin = MathUtils.random(1f, 200f);
			spinSpeed = 0.1f;
			wanderLimit = MathUtils.random(400f, 700f);
			wanderStep = MathUtils.random(0.01f, 0.03f);
		}

		// Viruses start still; update adds drift and kicks.
		if (this.type == CellType.VIRUS) {
			reversed = MathUtils.randomBoolean();

			spin = 0.0f;
			spinSpeed = 1.0f;

			impulse = 15f;

			spinning = false;
		}
		spawnTime = new Date();

		target = new Vector2(x, y);

		// A cell created while there is no CellWorld is never registered with one.
		CellWorld world;
		if ((world = Game.screens().getCellWorld()) != null)
			world.onCellAdded(this);
	}

	/**
	 * Steps run in a fixed order: skin retry, frame counter, rotation easing, target
	 * extrapolation, position lerp, animation clock, virus spin, radius and alpha easing, draw
	 * offsets, follow absorption, then removal at zero alpha.
	 */
	public void update(float delta) {
		// Keeps retrying the pack lookup until packs finish loading.
		if (skinType == Pack.LOADING)
			updateSkin();

		frame++;
		// Wraps the counter well before int overflow.
		if (frame > 100000000)
			frame = 1;
		// some work only runs every few frames, more rarely at higher frame rates
		int calc = 2;
		int fps = Gdx.app.getGraphics().getFramesPerSecond();
		if (fps > 110)
			calc = 3;
		if (fps > 170)
			calc = 4;
		if (fps > 230)
			calc = 5;
		if (fps > 290)
			calc = 6;
		if (fps > 350)
			calc = 7;
		// calc is 0 once every n frames. At 200 fps n is 4, so gated work runs about 50 times a
		// second; at 60 fps n is 2, giving about 30.
		calc = frame % calc;

		Vector2 mouse;
		// Frozen display or non-regular packs skip direction easing. Viruses show their spin, and
		// other cells show 0.
		if (Game.getSettings().isFrozen() || !skinType.isRegular()) {
			angle = 0f;
			if (type == CellType.VIRUS)
				angle = spin;
		} else {
			mouse = new Vector2(target.x, 19000 - target.y);
			Vector2 direction = position.cpy().sub(target);
			// Signed angle in radians, within -π to π, between the target-to-position direction
			// and the negative x axis.
			float desiredAngle = new Vector2(-1, 0).angleRad(direction);

			// ease the rotation towards the movement direction, taking the shorter way round
			angle = (float) Math.toRadians(angle);
			float difference = desiredAngle - angle;
			double turn;
			// Picks the shorter way round. At angle 350° (6.109 rad) with desired 0.1 rad, the
			// difference is -6.009, so turn = 0.1 + 2π - 6.109 = 0.274.
			if (difference > Math.PI) {
				turn = desiredAngle - (angle + 2 * Math.PI);
			} else if (-difference > Math.PI) {
				turn = desiredAngle + 2 * Math.PI - angle;
			} else {
				turn = difference;
			}
			// Turns 10% of the way per frame. Adding 2π before % keeps the result non-negative,
			// because Java's % keeps the dividend's sign. In the example, 6.109 + 0.0274 gives
			// about 351.6°.
			angle += (float) (turn * 0.1 + Math.PI * 2);
			angle = (float) (angle % (2 * Math.PI));
			angle = (float) Math.toDegrees(angle);
		}

		// Between 1/30 s and 1 s after the last moveTo, the target keeps drifting by velocity per
		// 1/30 s. For example, velocity (5, 0) at delta 1/60 adds 2.5 to x.
		if ((moveTime > 1.0f / 30.0f) && (moveTime < 1.0f)) {
			target.add(velocity.x * (delta * 30.0f), velocity.y * (delta * 30.0f));
		}
		moveTime += delta;

		// Moves a fraction delta*10 of the remaining distance: one sixth per frame at 60 fps, and
		// the whole distance at a delta of 0.1 s.
		position.lerp(target, delta * 10.0f);

		if (skinType.isAnimated() && Game.getSettings().isAnimatedSkins()) {
			animTime += (delta / (skinType.getSpeed() * 0.1f));
		}

		// Virus spin is simulated only when simulation is on and the mode is neither egg hunt nor
		// space invaders.
		if (Game.getSettings().isSimulating() && Game.getConnection().getGameState().getMode() != GameMode.EGGHUNT
				&& Game.getConnection().getGameState().getMode() != GameMode.SPACEINVADERS) {
			if (type == CellType.VIRUS) {
				// A target radius change while mass is 101 to 189 adds a 15° kick and starts the
				// decaying spin.
				if ((getMass() > 100) && (getMass() < 190) && (targetRadius != lastTarget)) {
					spinning = true;
					impulse = 15f;
					spin += impulse;
					lastTarget = targetRadius;
				}
				// Mass 191 to 5654 drifts 0.1° per frame in the virus's direction, wrapped into 0
				// to 360. For example, -5 becomes 355.
				if ((getMass() > 190) && (getMass() < 5655)) {
					if (reversed)
						spin += 0.1f;
					else
						spin -= 0.1f;

					if (spin > 360.0f) {
						spin -= 360.0f;
					}
					if (spin < 0.0f) {
						spin = 360.0f - Math.abs(spin);
					}
				}
			}

			// impulse drops by 0.25 each frame from 15, so the spin lasts 60 frames and adds
			// 442.5° in total before resetting.
			if ((type == CellType.VIRUS) && (getMass() > 100) && (getMass() < 199)) {
				if (spinning) {
					impulse -= 0.25f;
					if (reversed)
						spin += impulse;
					else
						spin -= impulse;

					if (spin > 360.0f) {
						spin -= 360.0f;
					}
					if (spin < 0.0f) {
						spin = 360.0f - Math.abs(spin);
					}
				}
				if (impulse <= 0.0f) {
					spinning = false;
					impulse = 15f;
				}
			}
		}

		// growth rises by 3 per second up to 1; from 0 at 60 fps it reaches 1 in 20 frames. Each
		// frame eases from the current radius, not the original one.
		if (radius != targetRadius) {
			growth = Math.min(growth + delta * 3.0f, 1.0f);
			float lastRadius = radius;

			radius = Interpolation.sineIn.apply(lastRadius, targetRadius, growth);
			// Snaps to the target once the previous radius is within 0.01 of it, ending the
			// easing.
			if (Math.abs(Math.abs(lastRadius) - Math.abs(targetRadius)) < 0.01f) {
				radius = lastRadius = targetRadius;
			}
			if (radius != lastRadius) {
				// Following or vanishing cells keep their last mass label while they shrink.
				if ((!following) && (!vanishing)) {
					label = String.valueOf(getMass());
				}
			}
		}

		if (alpha != targetAlpha) {
			// Moves a fraction delta*20 of the remaining gap: a third per frame at 60 fps, then
			// snaps within 0.01.
			alpha = Interpolation.linear.apply(alpha, targetAlpha, delta * 20.0f);
			if (Math.abs(Math.abs(alpha) - Math.abs(targetAlpha)) < 0.01f) {
				alpha = targetAlpha;
			}
		}

		if (Game.getSettings().isAnimateMotion()) {
			if (type == CellType.FOOD) {
				// On gated frames spinSpeed shifts by wanderStep, and spin moves by spinSpeed in
				// the cell's clockwise direction.
				if ((Game.getSettings().isWobble()) && (calc == 0)) {
					float increase = wanderStep;
					if (spin < -wanderLimit)
						increase = -wanderStep;
					if (spin > wanderLimit)
						increase = -wanderStep;
					spinSpeed -= increase;
					if (clockwise)
						spin -= spinSpeed;
					else
						spin += spinSpeed;
				}

				// Food circles its position. With orbitRadius 15 and orbitAngle 0, drawX is x + 15
				// and drawY is y.
				if (clockwise)
					orbitAngle += delta * orbitRate;
				else
					orbitAngle -= delta * orbitRate;
				if (reversed)
					angle += delta * spinRate;
				else
					angle -= delta * spinRate;

				drawX = (float) (position.x + orbitRadius * Math.cos(orbitAngle));
				drawY = (float) (position.y + orbitRadius * Math.sin(orbitAngle));
			} else if (type == CellType.EJECTED_MASS) {
				// Ejected mass spins in proportion to twice the distance since the last frame. A
				// 3-unit move at spinRate 20 and delta 1/60 turns 2°.
				if ((drawX != position.x) || (drawY != position.y)) {
					float distance2 = 2
							* (float) Math.sqrt((drawX - position.x) * (drawX - position.x) + (drawY - position.y) * (drawY - position.y));
					if (reversed)
						angle += delta * spinRate * distance2;
					else
						angle -= delta * spinRate * distance2;
				}
				drawX = position.x;
				drawY = position.y;
			}
		} else {
			drawX = position.x;
			drawY = position.y;
		}

		// Runs only on gated frames. Each step closes (1 - cos φ)/2 of the gap to the parent. At
		// 60 fps with n = 2, φ advances 0.4167 per step and passes π on the 8th step.
		if (calc == 0)
			if (following) {
				followPhase += delta * 25.0f;
				if (followPhase > Math.PI) {
					followPhase = 0.0f;
					// Shares the parent's vector object rather than copying it, just before
					// removal.
					position = parent.position;
					removeFromWorld();
				} else {
					position.x = (float) (position.x + (1.0 - Math.cos(followPhase)) / 2.0 * (parent.position.x - position.x));
					position.y = (float) (position.y + (1.0 - Math.cos(followPhase)) / 2.0 * (parent.position.y - position.y));
				}
			}
		if (alpha <= 0.0f)
			removeFromWorld();
	}

	/**
	 * Paints layers in order: fill circle, red highlight ring, glow, rank glow, skin, team or
	 * corona badge, egg overlay, outline, then text and the red flash. Before each layer the
	 * needed drawer is begun and the other ended, with blending re-enabled. Either drawer may
	 * still be drawing on return.
	 */
	public final void draw(Batch batch) {
		final ShapeRenderer renderer = Game.getRenderer().getShapeRenderer();
		// This writes the current fade straight into the shared color object given to the
		// constructor or setColor.
		color.a = alpha;

		// Pellets are either a flat circle at the draw position (simple draw) or the star texture
		// rotated by spin.
		if ((type == CellType.FOOD) || (type == CellType.EJECTED_MASS)) {
			Color overrideColor;
			if ((type == CellType.FOOD) && Game.getSettings().isFoodColorOverride()) {
				overrideColor = Game.getSettings().getFoodColor();
			} else if ((type == CellType.EJECTED_MASS) && Game.getSettings().isEjectColorOverride()) {
				overrideColor = Game.getSettings().getEjectColor();
			} else {
				overrideColor = color;
			}

			if (Game.getSettings().isSimpleDraw()) {
				// The batch must be ended before the renderer begins, because only one may be
				// drawing at a time.
				if (!renderer.isDrawing()) {
					batch.end();
					renderer.begin(ShapeType.Filled);
					Gdx.gl.glEnable(GL20.GL_BLEND);
				}
				renderer.setColor(overrideColor.r, overrideColor.g, overrideColor.b, alpha);
				renderer.circle(drawX, drawY, radius);
			} else {
				if (!batch.isDrawing()) {
					renderer.end();
					batch.begin();
					Gdx.gl.glEnable(GL20.GL_BLEND);
				}
				batch.setColor(overrideColor.r, overrideColor.g, overrideColor.b, alpha);
				// The origin at (radius, radius) is the centre of the 2r square, so the star
				// rotates about the pellet centre.
				batch.draw(TextureAsset.STAR.getRegion(), drawX - radius, drawY - radius, radius, radius, radius * 2.0f, radius * 2.0f, 1.0f, 1.0f, spin);
			}
		} else {
			// Skin precedence: textureId, then the custom skin setting. Then, unless the mode is
			// zombie and no skin was found yet, an animated pack frame or a skinIndex region.
			TextureRegion skin = null;

			if (textureId != 0)
				skin = Game.getSkinTextures().getRegion(textureId, isSpecial());
			if (Game.getSettings().useCustomSkin() && customSkin) {
				// Throws NumberFormatException if the custom skin id setting is not numeric. It
				// also overwrites name directly, so setName's pack lookup is not rerun.
				skin = Game.getSkinTextures().getCustomRegion(Integer.parseInt(Game.getSettings().getCustomSkinId()));
				name = Game.getSettings().getCustomSkinName();
			}
			if ((skin == null) && (Game.getConnection().getGameState().getMode() != GameMode.ZOMBIE)) {
				if (skinType.isAnimated() && Game.getSettings().isAnimatedSkins()) {
					Animation animation;
					if ((animation = Game.getSkinTextures().getAnimation(skinType.getAnimName(), skinType.getAnimVariant())) != null)
						skin = (TextureRegion) animation.getKeyFrame(animTime, true);
				} else if (skinIndex > 0) {
					// A pack-backed cell uses the pack's region; otherwise the plain indexed skin
					// is used.
					if (skinType != Pack.NONE)
						skin = Game.getSkinTextures().getAnimatedRegion(skinType, isSpecial());
					else
						skin = Game.getSkinTextures().getSkinRegion(skinIndex, isSpecial());
				}
			}
			TextureRegion eggHunt = null;
			if ((Game.getConnection().getGameState().getMode() == GameMode.EGGHUNT) && (type == CellType.VIRUS)) {
				if ((skinIndex > 0) && (skinIndex != 63895)) {
					eggHunt =TextureAsset.EGGHUNT_OVERLAY.getRegion();
					overlayActive = true;
				}
			}
			TextureRegion team = null;

			// Outside team base defend, players of rank 2 or 3 get the corona mask, drawn later
			// over the skin.
			if ((Game.getConnection().getGameState().getMode() != GameMode.TEAMBASEDEFEND) && (type == CellType.PLAYER)) {
				if ((rank == 2) || (rank == 3)) {
					team = TextureAsset.CORONA_MASK.getRegion();
				}
			}

			// Team base defend badges: team 1 or 2, with base variants. The Russian set replaces
			// the English one, and the badge becomes the skin when none was found and teams are
			// visible.
			if ((Game.getConnection().getGameState().getMode() == GameMode.TEAMBASEDEFEND) && (type == CellType.PLAYER)) {
				if (this.team == 1) {
					team = TextureAsset.TBD_TEAM1_EN.getRegion();
					if (base)
						team = TextureAsset.TBD_BASE1_EN.getRegion();
				}

				if (this.team == 2) {
					team = TextureAsset.TBD_TEAM2_EN.getRegion();
					if (base)
						team = TextureAsset.TBD_BASE2_EN.getRegion();
				}

				if (Game.getSettings().getLanguage() == Language.RU) {
					if (this.team == 1) {
						team = TextureAsset.TBD_TEAM1_RU.getRegion();
						if (base)
							team = TextureAsset.TBD_BASE1_RU.getRegion();
					}

					if (this.team == 2) {
						team = TextureAsset.TBD_TEAM2_RU.getRegion();
						if (base)
							team = TextureAsset.TBD_BASE2_RU.getRegion();
					}
				}
				if ((skin == null) && (Game.getConnection().isTeamsVisible()))
					skin = team;
			}
			// The fill circle is drawn in shape mode, for non-plain packs whose rule isn't hidden,
			// when there is no skin, or in team mode. The overlay and hideShape flags each
			// suppress it.
			if ((Game.getSettings().isShapeMode()
					|| (!skinType.isPlain() && !skinInfo.isHidden()) || (skin == null) || Game.getConnection().getGameState().getMode() == GameMode.TEAM)
					&& !overlayActive && !hideShape) {
				if (!renderer.isDrawing()) {
					batch.end();
					renderer.begin(ShapeType.Filled);
					Gdx.gl.glEnable(GL20.GL_BLEND);
				} else if (renderer.getCurrentType() != ShapeType.Filled) {
					renderer.end();
					renderer.begin(ShapeType.Filled);
					Gdx.gl.glEnable(GL20.GL_BLEND);
				}
				Color overrideColor;
				if ((type == CellType.VIRUS) && (Game.getSettings().isVirusColorOverride())) {
					overrideColor = Game.getSettings().getVirusColor();
				} else {
					overrideColor = color;
				}
				renderer.setColor(overrideColor.r, overrideColor.g, overrideColor.b, alpha);
				renderer.circle(position.x, position.y, radius);
			}
			if (highlighted) {
				if (!renderer.isDrawing()) {
					batch.end();
					renderer.begin(ShapeType.Line);
					Gdx.gl.glEnable(GL20.GL_BLEND);
				} else if (renderer.getCurrentType() != ShapeType.Line) {
					renderer.end();
					renderer.begin(ShapeType.Line);
					Gdx.gl.glEnable(GL20.GL_BLEND);
				}
				renderer.setColor(Color.RED);
				renderer.circle(position.x, position.y, radius + 10);
			}
			// The glow texture extends 9.2% beyond the edge. At radius 100, glowRadius is 9.2 and
			// the square drawn is 218.4 wide.
			if (glowing && isSpecial()) {
				if (!batch.isDrawing()) {
					renderer.end();
					batch.begin();
					Gdx.gl.glEnable(GL20.GL_BLEND);
				}
				batch.setColor(color.r, color.g, color.b, alpha);
				float glowRadius = radius * 0.092f;
				batch.draw(TextureAsset.GLOW_SKIN.getRegion(), position.x - radius - glowRadius, position.y - radius - glowRadius, radius, radius,
						(radius + glowRadius) * 2, (radius + glowRadius) * 2, 1f, 1f, 0f);
			}
			// Rank glow is used only when the special glow is off, and only for players above rank
			// 9.
			if (Game.getSettings().isShowRankGlow() && !glowing && (type == CellType.PLAYER) && (rank > 9)) {
				if (!batch.isDrawing()) {
					renderer.end();
					batch.begin();
					Gdx.gl.glEnable(GL20.GL_BLEND);
				}
				batch.setColor(GLOW_DEFAULT.r, GLOW_DEFAULT.g, GLOW_DEFAULT.b, alpha);
				if (rank == 10)
					batch.setColor(GLOW_RANK_1.r, GLOW_RANK_1.g, GLOW_RANK_1.b, alpha);
				if (rank == 11)
					batch.setColor(GLOW_RANK_2.r, GLOW_RANK_2.g, GLOW_RANK_2.b, alpha);
				if (rank == 12)
					batch.setColor(GLOW_RANK_3.r, GLOW_RANK_3.g, GLOW_RANK_3.b, alpha);
				if (rank == 13)
					batch.setColor(GLOW_RANK_4.r, GLOW_RANK_4.g, GLOW_RANK_4.b, alpha);
				if (rank == 14)
					batch.setColor(GLOW_RANK_5.r, GLOW_RANK_5.g, GLOW_RANK_5.b, alpha);

				float glowRadius = radius * 0.092f;
				batch.draw(TextureAsset.GLOW_SKIN.getRegion(), position.x - radius - glowRadius, position.y - radius - glowRadius, radius, radius,
						(radius + glowRadius) * 2, (radius + glowRadius) * 2, 1f, 1f, 0f);
			}
			if (skin != null) {
				if (!batch.isDrawing()) {
					renderer.end();
					batch.begin();
					Gdx.gl.glEnable(GL20.GL_BLEND);
				}
				batch.setColor(1f, 1f, 1f, alpha);
				if (Game.getConnection().getGameState().getMode() == GameMode.TEAM) {
					// In team mode the skin is inset by zoom + radius/20 on each side. At radius
					// 100 and zoom 1 it is drawn 188 wide.
					float coef = Game.getRenderer().getWorldCamera().zoom;

					batch.draw(skin, position.x - radius + coef + radius / 20f, position.y - radius + coef + radius / 20f, radius - coef - radius / 20f,
							radius - coef - radius / 20f, radius * 2.0f - coef * 2.0f - radius / 10f, radius * 2.0f - coef * 2.0f - radius / 10f, 1.0f,
							1.0f, this.angle);
				} else {
					if (!overlayActive) {
						// player skins are mirrored instead of turned upside down
						float finalAngle = angle;
						// Each branch yields a value equal to -angle modulo 360. For example, 45
						// gives -45, and 200 gives -200, which is 160.
						if (this.type.equals(CellType.PLAYER)) {
							if (angle > 0)
								if (angle < 180) {
									if (angle < 90)
										finalAngle -= 2 * angle;
									if (angle >= 90) {
										float diff = (2 * (180 - angle));
										finalAngle = angle - (360 - diff);
									}
								}
							if (angle >= 180) {
								if (angle < 270) {
									float diff = (2 * (180 - angle));
									finalAngle = angle - (360 - diff);
								}
								if (angle >= 270) {
									float diff = (2 * (360 - angle));
									finalAngle = angle + diff;
								}
							}
						}
						batch.draw(skin, position.x - radius, position.y - radius, radius, radius, radius * 2.0f, radius * 2.0f, 1.0f, 1.0f,
								finalAngle);
						int mass = getMass();
					}
					// The skin shrinks to 0.675 of the radius and is offset so it sits under the
					// egg overlay.
					if (overlayActive)
						batch.draw(skin, (float) (position.x - (radius * 0.34)), position.y - (float) (radius * -0.21), radius, radius,
								(float) (radius * 0.675), (float) (radius * 0.675), 1.0f, 1.0f, this.angle);
					if ((Game.getConnection().getGameState().getMode() == GameMode.TEAMBASEDEFEND) && (Game.getConnection().isTeamsVisible()) && (type == CellType.PLAYER)) {
						if (team != null) {
							batch.draw(team, position.x - radius, position.y - radius, radius, radius, radius * 2.0f, radius * 2.0f, 1.0f, 1.0f,
									this.angle);
						}
					}
					if (Game.getSettings().isShowRankGlow() && (Game.getConnection().getGameState().getMode() != GameMode.TEAMBASEDEFEND) && (type == CellType.PLAYER)
							&& ((rank == 2) || (rank == 3))) {
						if (team != null) {
							batch.draw(team, position.x - radius, position.y - radius, radius, radius, radius * 2.0f, radius * 2.0f, 1.0f, 1.0f,
									this.angle);
						}
					}
					if ((Game.getConnection().getGameState().getMode() == GameMode.EGGHUNT) && (overlayActive))
						batch.draw(eggHunt, position.x - radius, position.y - radius, radius, radius, radius * 2.0f, radius * 2.0f, 1.0f, 1.0f,
								this.angle);
					if (!overlayActive)
						if (Game.getSettings().isShowOutline() || Game.getSettings().isShowHighlight()) {
							Color lineColor;
							if (Game.getSettings().isShowHighlight())
								lineColor = Game.getSettings().getHighlightColor();
							else
								lineColor = color;
							batch.end();
							renderer.begin(ShapeType.Line);
							Gdx.gl.glEnable(GL20.GL_BLEND);
							renderer.setColor(lineColor.r, lineColor.g, lineColor.b, alpha);
							renderer.circle(position.x, position.y, radius);
						}
				}
			} else if (Game.getSettings().isShowHighlight()) {
				Color highlightColor = Game.getSettings().getHighlightColor();
				if (!renderer.isDrawing()) {
					batch.end();
					renderer.begin(ShapeType.Line);
					Gdx.gl.glEnable(GL20.GL_BLEND);
				} else if (renderer.getCurrentType() != ShapeType.Line) {
					renderer.end();
					renderer.begin(ShapeType.Line);
					Gdx.gl.glEnable(GL20.GL_BLEND);
				}
				renderer.setColor(highlightColor.r, highlightColor.g, highlightColor.b, alpha);
				if (!skinType.isHollow())
					renderer.circle(position.x, position.y, radius);
			}

			boolean smallEnough;
			if (following) {
				smallEnough = false;
			} else {			
				// Text appears only for players, viruses, heroes and brains whose on-screen radius
				// exceeds the minimum. Radius 50 at zoom 2 counts as 25.
				smallEnough = ((type == CellType.PLAYER) || (type == CellType.VIRUS) || (type == CellType.HERO) || (type == CellType.BRAIN))
						&& (radius / Game.getRenderer().getWorldCamera().zoom > Game.getSettings().getNameMinZoom());
			}
			if (smallEnough) {
				if (!batch.isDrawing()) {
					renderer.end();
					batch.begin();
					Gdx.gl.glEnable(GL20.GL_BLEND);
				}

				// Text size is the larger of 0.2r and 25·log2(1 + r/50), times 1.2. At r = 50 that
				// is 30; at r = 500 it is 120.
				float fontRatio = Math.max(radius * 0.2f, MathUtils.log2(1.0f + radius / 50.0f) * 25.0f) * 1.2f;

				Fonts font = Fonts.BLOB;
				float alphaFont = alpha;
				font.getFont().setColor(1.0f, 1.0f, 1.0f, alphaFont);

				if (type == CellType.VIRUS) {
					// The virus label is skipped for the unnamed 708-radius virus in black hole
					// mode, in the speed modes, and for unnamed viruses above 158 in space
					// invaders.
					if ((radius == 708) && (name.length() == 0) && (Game.getConnection().getGameState().getMode() == GameMode.BLACKHOLE)) {

					} else if ((Game.getConnection().getGameState().getMode() != GameMode.EATFORSPEED_ARCADE) && (Game.getConnection().getGameState().getMode() != GameMode.EATFORSPEED_RACE)
							&& ((!(radius > 158.0f)) || (name.length() != 0) || (Game.getConnection().getGameState().getMode() != GameMode.SPACEINVADERS))) {
						Color textColor = Color.WHITE;
						if (Game.getSettings().isVirusNameColorOverride())
							textColor = Game.getSettings().getVirusNameColor();
						Fonts.BLOB.draw(label, fontRatio * 1.4f, textColor, position.x, position.y, 1);
					}
				} else if (this.type == CellType.HERO) {
					Fonts.BLOB.draw("HERO", fontRatio, position.x, position.y, 1);
				} else if (this.type == CellType.BRAIN) {
					Fonts.BLOB.draw("BRAIN", fontRatio, position.x, position.y, 1);
				} else {
					// The name shows when names are enabled or the pack hides its label. A
					// custom-skin cell's name is hidden by the hide-own-name setting, unless the
					// pack hides its label.
					if (Game.getSettings().isShowNames() || !skinType.isShowLabel()) {
						boolean completeName = true;
						if (customSkin) {
							if (Game.getSettings().isHideOwnName())
								completeName = false;
							if (!skinType.isShowLabel())
								completeName = true;
						}
						Color textColor = Color.WHITE;
						if (Game.getSettings().isPlayerNameColorOverride()) {
							textColor = Game.getSettings().getPlayerNameColor();
						}
						if (Game.getSettings().useCustomSkin() && customSkin)
							name = Game.getSettings().getCustomSkinName();
						if (completeName)
							Fonts.BLOB.draw(name, fontRatio, textColor, position.x, position.y, 1);
					}

					String value;
					// A "$btc" name with a mapped value shows a gold price 53.5% of the radius
					// above centre. It is at 0.3 size below mass 150, otherwise 0.5, with the
					// price prefix text above mass 1500.
					if ((name.toLowerCase().equals("$btc")) && ((value = Game.getConnection().getNameMapValue("$btc")) != null) && !(value).equals("null")) {
						float priceRatio = fontRatio * 0.5f;
						String price = "$".concat(String.valueOf(value));
						if (getMass() < 150)
							priceRatio = fontRatio * 0.3f;
						if (getMass() > 1500)
							price = Strings.PRICE.getText() + ": $" + value;
						Fonts.BLOB.draw(price, priceRatio, Color.GOLD, position.x, position.y + 53.5f * radius / 100f, 1);
					}

					Color textColor = Color.WHITE;
					if (Game.getSettings().isNameColorOverride()) {
						textColor = Game.getSettings().getNameColor();
					}
					// The mass label sits half a radius below centre.
					Fonts.BLOB.draw(label, fontRatio * 0.8f, textColor, position.x, position.y - 50 * radius / 100f, 1);
				}
			}
			// A one-shot flash: it is cleared on first draw and paints a half-transparent red
			// disc.
			if (flashRed == true) {
				flashRed = false;
				if (!renderer.isDrawing()) {
					batch.end();
					renderer.begin(ShapeType.Filled);
					Gdx.gl.glEnable(GL20.GL_BLEND);
				} else if (renderer.getCurrentType() != ShapeType.Filled) {
					renderer.end();
					renderer.begin(ShapeType.Filled);
					Gdx.gl.glEnable(GL20.GL_BLEND);
				}
				renderer.setColor(Color.RED.r, Color.RED.g, Color.RED.b, 0.5f);
				renderer.circle(position.x, position.y, radius);
			}
		}
	}

	/**
	 * Repeat calls while following are ignored. Shrinking to radius 0 plays while update pulls the
	 * cell into the parent, then removes it.
	 */
	public final void follow(Cell blob) {
		if (following)
			return;
		if (blob == null) {
			throw new NullPointerException("Blob is null");
		}
		this.parent = blob;
		this.following = true;
		setTargetRadius(0);
	}

	/**
	 * Does nothing when no CellWorld exists.
	 */
	protected void removeFromWorld() {
		CellWorld world;
		if ((world = Game.screens().getCellWorld()) != null) {
			world.onCellRemoved(this);
		}
	}

	public final int getId() {
		return cellId;
	}

	public final float getX() {
		return position.x;
	}

	public final float getY() {
		return position.y;
	}

	/**
	 * Returns a copy, so callers can't move the cell.
	 */
	public final Vector2 getPosition() {
		return position.cpy();
	}

	/**
	 * If the previous update came within 1/30 s, velocity becomes the jump, capped at length 5,
	 * since limit2 caps the squared length at 25. A jump of (6, 8) becomes (3, 4). After more than
	 * 0.5 s, velocity is zeroed; in between it is kept.
	 */
	public final void moveTo(float x, float y) {

		if (moveTime <= 1.0f / 30.0f) {
			velocity.set(x - target.x, y - target.y);
			velocity.limit2(25.0f);
		} else if (moveTime > 0.5f) {
			velocity.setZero();
		}

		target.set(x, y);
		moveTime = 0;
		// A new position cancels following, and a fading cell is shown again at full opacity.
		following = false;
		if (vanishing) {
			fadeTo(1.0f);
			alpha = 1.0f;
		}
	}

	public final float getRadius() {
		return radius;
	}

	public final int getTargetMass() {
		// Same formula as getMass, but on the target. Radius 141 gives 19881/100 = 198.81, which
		// rounds up to 199.
		return MathUtils.ceil((targetRadius * targetRadius) / 100);
	}

	public final int getMass() {
		return MathUtils.ceil((radius * radius) / 100);
	}

	/**
	 * Equal targets are ignored. Otherwise an easing in progress keeps half its progress, and a
	 * finished one restarts from 0.
	 */
	public final void setTargetRadius(float targetRadius) {
		if (this.targetRadius == targetRadius)
			return;
		this.targetRadius = targetRadius;
		if (growth < 1.0f) {
			growth /= 2.0f;
		} else {
			growth = 0.0f;
		}
	}

	public final void setColor(Color color) {
		if (color == null) {
			throw new IllegalArgumentException("Color is null");
		}
		this.color = color;
	}

	public final CellType getType() {
		return type;
	}

	public final void setType(CellType cellType) {
		if (cellType == null) {
			throw new IllegalArgumentException("CellType is null");
		}
		this.type = cellType;
	}

	public final void setCustomSkin(boolean custom) {
		this.customSkin = custom;
	}

	public final String getName() {
		return name;
	}

	/**
	 * An unchanged name skips the pack lookup.
	 */
	public final void setName(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Name is null");
		}
		if (this.name != null) {
			if (this.name.equals(name))
				return;
		}
		this.name = name;
		updateSkin();
	}

	/**
	 * While packs are unloaded, LOADING makes update retry each frame. An empty or unknown name
	 * gives NONE.
	 */
	private void updateSkin() {
		Pack nextType;
		if (!Game.getPacks().isLoaded()) {
			skinType = Pack.LOADING;
			return;
		}
		if (name.length() == 0) {
			skinType = Pack.NONE;
			return;
		}
		if ((nextType = Game.getPacks().findPack(name)) != null) {
			skinType = nextType;
		} else
			skinType = Pack.NONE;
	}

	public final boolean isActive() {
		return active;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final void setFlashRed(boolean flashRed) {
		this.flashRed = flashRed;
	}

	public final void setTeam(int team) {
		this.team = team;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final void setBase(boolean base) {
		this.base = base;
	}

	public final int getTextureId() {
		return textureId;
	}

	public final void setTextureId(int textureId) {
		this.textureId = textureId;
	}

	/**
	 * The name rule is re-resolved only for players; other types keep their previous skinInfo.
	 */
	public final void setSkinIndex(int skinId) {
		if (skinId == skinIndex)
			return;
	
		this.skinIndex = skinId;

		angle = 0f;

		if (type == CellType.PLAYER) {
			NameRule nextType;
			if ((nextType = Game.getPacks().findNameRule(skinId)) != null) {
				skinInfo = nextType;
			} else
				skinInfo = NameRule.NONE;
		}
	}

	public final boolean isAlive() {
		if (alpha > 0.0f)
			return true;
		return false;
	}

	/**
	 * Fading out is ignored while following, so the absorption finishes. In low detail only the
	 * target changes and alpha eases; otherwise alpha jumps at once.
	 */
	public final void fadeTo(float alpha) {
		if ((following) && (alpha <= 0.0f))
			return;
		if (Game.getSettings().isLowDetail()) {
			targetAlpha = alpha;
		} else {
			targetAlpha = alpha;
			this.alpha = alpha;
		}
		if (alpha <= 0.0f) {
			vanishing = true;
		} else {
			vanishing = false;
		}
	}

	/**
	 * Default for plain cells; it selects special skin regions and enables the glow layer.
	 */
	public boolean isSpecial() {
		return false;
	}

	public Vector2 getExtraPosition() {
		return null;
	}

	public final void resetAge() {
		spawnTime = new Date();
	}

	public final boolean isFollowing() {
		return following;
	}

	public final void highlight() {
		this.highlighted = true;
	}

	public final boolean isGlowing() {
		return glowing;
	}

	public final void setGlowing(boolean glowing) {
		this.glowing = glowing;
	}

	public final Cell getParent() {
		return parent;
	}

	public final Pack getSkinType() {
		return skinType;
	}

	public final NameRule getSkinInfo() {
		return skinInfo;
	}

	/**
	 * Removes the cell and returns true once more than 3000 ms have passed since construction or
	 * resetAge.
	 */
	public final boolean checkExpired() {
		Date currentTime = new Date();
		if (currentTime.getTime() - spawnTime.getTime() > 3000) {
			removeFromWorld();
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// equals is identity, so equal cells share this hash.
		return 31 + cellId;
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	@Override
	public String toString() {
		return name + " [id=" + cellId + ", x=" + position.x + ", y=" + position.y + ", radius=" + radius + ", color=" + color.toString() + ", cellType="
				+ type + "]";
	}
}
