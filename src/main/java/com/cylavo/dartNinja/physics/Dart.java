/*
 * Runs one physics-driven dart whose behaviour depends on an integer kind passed to the
 * constructor. The constructor caches flame sprite sizes, picks a random launch direction with a
 * fixed magnitude for that kind, attaches a circular fixture and registers the dart in the level's
 * slashes list under five nested locks; destroy later removes it under the same locks. Each frame,
 * calc advances a frame counter and runs the kind-specific timers: a countdown and three-way split
 * for kind 32, a hide/show toggle for kind 29 and up to two growth steps for kind 40. It also
 * handles leaving the screen, outside explode and slow requests, and clears valid, which isValid
 * reports. draw renders each kind's bitmaps from the flags and speed that calc leaves behind.
 */
package com.cylavo.dartNinja.physics;

import android.graphics.Canvas;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.cylavo.talroVel.box2d.PhysicsSprite;
import com.cylavo.fireBall.ExplosionEffect;
import com.cylavo.fireBall.FixtureConfig;
import com.cylavo.fireBall.GameConfig;
import com.cylavo.fireBall.LevelScene;
import com.moon.yijianxiaobing.R;

import java.util.LinkedList;

/**
 * Kind-specific fields are assigned only in the matching constructor branch and keep Java's zero
 * defaults for other kinds. calc tests type before any modulus, so a zero toggleInterval or
 * returnInterval is never used as a divisor.
 */
public class Dart extends PhysicsSprite implements FixtureConfig {
	private LevelScene scene;
	private SlashLevel slashLevel;
	/**
	 * Cleared by calc when the dart explodes, splits or reaches the screen edge. Nothing in this
	 * class sets it back to true.
	 */
	public boolean valid = true;

	/**
	 * Launch velocity in unscaled units until the constructor multiplies it by GameConfig.scale.
	 * Its magnitude equals the kind's radius, 8 for kind 22.
	 */
	private double velX, velY;
	/**
	 * Starts at 1 and is incremented first thing in calc, so the first calc sees 2. It drives the
	 * kind-29 flame cycle in draw and the periodic timers of kinds 29 and 40.
	 */
	private int frameCount;
	private float initialAngle;
	private float speed;
	/**
	 * While true, calc calls damp on every frame. The constructor resets it to false.
	 */
	public boolean damping;
	private int flameHeight, flameWidth, smallFlameWidth, smallFlameHeight, bigFlameHeight, bigFlameWidth;
	private float flameSpeed, flameSpeedSmall, bigFlameSpeed;
	/**
	 * Counts frames since the kind-32 countdown began. On frames 1 to 74 it beeps every 7th frame,
	 * on frames 75 to 100 it damps and beeps every 3rd frame, and on frame 101 the dart is
	 * finished.
	 */
	private int slowFrames = 0;
	// dart kind: 22/23 small, 24 fast, 31 big, 29 invisible, 32 exploding, 40 changing
	private int type, greenFlameHeight, greenFlameWidth, toggleInterval, returnCount = 0;
	private float greenFlameSpeed;
	/**
	 * explodeDelay is the frame count after which the kind-32 countdown starts.
	 */
	private int explodeDelay, eliteFlameWidth, eliteFlameHeight;
	private float eliteFlameSpeed;
	/**
	 * flashing is set by calc and cleared by draw after one frame. returnPending survives across
	 * frames until isClear allows the step. finished marks the end of the kind-32 countdown.
	 */
	private boolean returnPending, flashing, hidden, finished;
	private int c1FlameWidth, c1FlameHeight, c2FlameWidth, c2FlameHeight, c3FlameWidth, c3FlameHeight, changedAWidth, changedAHeight, changedBWidth, changedBHeight, changedCWidth, changedCHeight,
			returnInterval;
	private float changeSpeedA, changeSpeedB, changeSpeedC;
	/**
	 * Lowered by one on each damp call. alpha only starts fading once this drops below zero, that
	 * is, after 10001 damp calls.
	 */
	public int dampTicks = 10000;
	float lastX = 0, lastY = 0, lastZ = 0;
	/**
	 * Paint alpha for kind 29's flame. It uses integer math, so one fade step takes 127 to
	 * 127*19/20 = 120.
	 */
	int alpha = 127;
	/**
	 * Set from outside; the next calc consumes it.
	 */
	public boolean slowRequested;
	private boolean slowed = false;
	/**
	 * Counts frames spent slowed. A repeat request while slowed resets it to 0, which extends the
	 * slow.
	 */
	private int slowTimer = 0;
	public boolean exploding = false;

	/**
	 * For every known kind, velX is drawn uniformly from [-r, r) and velY is set to ±sqrt(r² −
	 * velX²), so the launch speed is exactly r before scaling. For example, r = 8 and velX = 4.8
	 * give velY = ±6.4.
	 */
	public Dart(LevelScene game, SlashLevel slashLevel, float x, float y, int mode) {
		super(game, slashLevel, ElfType.LAYER_2);
		this.scene = game;
		this.slashLevel = slashLevel;
		body.setType(BodyType.DynamicBody);
		initialAngle = 0;
		type = mode;
		damping = false;
		frameCount = 1;
		hidden = false;
		finished = false;
		flashing = false;
		slowRequested = false;
		setPose(x, y, initialAngle);
		if (type == 22) {
			flameSpeed = 6 * GameConfig.spriteScale;
			flameHeight = BitmapCache.getBitmap(scene, R.drawable.flame01).getHeight();
			flameWidth = BitmapCache.getBitmap(scene, R.drawable.flame01).getWidth();
			body.setAngularVelocity(-12.0123F);
			velX = Math.random() * 8 * 2 - 8;
			velY = Math.sqrt(64 - velX * velX) * (Math.random() > .5 ? 1 : -1);
			speed = (float) 23.08;
		} else if (type == 23) {
			flameSpeed = 6 * GameConfig.spriteScale;
			flameHeight = BitmapCache.getBitmap(scene, R.drawable.flame01).getHeight();
			flameWidth = BitmapCache.getBitmap(scene, R.drawable.flame01).getWidth();
			body.setAngularVelocity(-15.0123F);
			velX = Math.random() * 10 * 2 - 10;
			velY = Math.sqrt(100 - velX * velX) * (Math.random() > .5 ? 1 : -1);
			speed = (float) 23.08;
		} else if (type == 24) {
			flameSpeedSmall = 5 * GameConfig.spriteScale;
			smallFlameHeight = BitmapCache.getBitmap(scene, R.drawable.sflame01).getHeight();
			smallFlameWidth = BitmapCache.getBitmap(scene, R.drawable.sflame01).getWidth();
			body.setAngularVelocity(-17.0123F);
			velX = Math.random() * 12 * 2 - 12;
			velY = Math.sqrt(144 - velX * velX) * (Math.random() > .5 ? 1 : -1);
			speed = (float) 20.61;
		} else if (type == 31) {
			bigFlameSpeed = 8 * GameConfig.spriteScale;
			bigFlameHeight = BitmapCache.getBitmap(scene, R.drawable.bflame01).getHeight();
			bigFlameWidth = BitmapCache.getBitmap(scene, R.drawable.bflame01).getWidth();
			body.setAngularVelocity(-10.5123F);
			velX = Math.random() * 7 * 2 - 7;
			velY = Math.sqrt(49 - velX * velX) * (Math.random() > .5 ? 1 : -1);
			speed = (float) 30.08;
		} else if (type == 29) {
			greenFlameSpeed = 6 * GameConfig.spriteScale;
			greenFlameHeight = BitmapCache.getBitmap(scene, R.drawable.gflame01).getHeight();
			greenFlameWidth = BitmapCache.getBitmap(scene, R.drawable.gflame01).getWidth();
			toggleInterval = 275;
			body.setAngularVelocity(-13.6123F);
			velX = Math.random() * 9 * 2 - 9;
			velY = Math.sqrt(81 - velX * velX) * (Math.random() > .5 ? 1 : -1);
			speed = (float) 23.286;

		} else if (type == 32) {
			eliteFlameSpeed = 8 * GameConfig.spriteScale;
			eliteFlameHeight = BitmapCache.getBitmap(scene, R.drawable.eflame01).getHeight();
			eliteFlameWidth = BitmapCache.getBitmap(scene, R.drawable.eflame01).getWidth();
			// Math.random()*20*25 lies in [0, 500), so the countdown begins somewhere between
			// frame 500 and frame 999.
			explodeDelay = (int) (Math.random() * 20 * 25) + 500;
			body.setAngularVelocity(-10.5123F);
			velX = Math.random() * 7 * 2 - 7;
			velY = Math.sqrt(49 - velX * velX) * (Math.random() > .5 ? 1 : -1);
			speed = (float) 29.34;
		} else if (type == 40) {
			changeSpeedA = 6 * GameConfig.spriteScale;
			changeSpeedB = 7 * GameConfig.spriteScale;
			changeSpeedC = 8 * GameConfig.spriteScale;
			c1FlameWidth = BitmapCache.getBitmap(scene, R.drawable.c1flame01).getWidth();
			c1FlameHeight = BitmapCache.getBitmap(scene, R.drawable.c1flame01).getHeight();
			c2FlameWidth = BitmapCache.getBitmap(scene, R.drawable.c2flame01).getWidth();
			c2FlameHeight = BitmapCache.getBitmap(scene, R.drawable.c2flame01).getHeight();
			c3FlameWidth = BitmapCache.getBitmap(scene, R.drawable.c3flame01).getWidth();
			c3FlameHeight = BitmapCache.getBitmap(scene, R.drawable.c3flame01).getHeight();
			changedAWidth = BitmapCache.getBitmap(scene, R.drawable.changedart_a).getWidth();
			changedAHeight = BitmapCache.getBitmap(scene, R.drawable.changedart_a).getHeight();
			changedBWidth = BitmapCache.getBitmap(scene, R.drawable.changedart_b).getWidth();
			changedBHeight = BitmapCache.getBitmap(scene, R.drawable.changedart_b).getHeight();
			changedCWidth = BitmapCache.getBitmap(scene, R.drawable.changedart_c).getWidth();
			changedCHeight = BitmapCache.getBitmap(scene, R.drawable.changedart_c).getHeight();
			// Puts the growth period between 250 and 749 frames.
			returnInterval = (int) (Math.random() * 20 * 25) + 250;
			body.setAngularVelocity(-10.513F);
			velX = Math.random() * 8 * 2 - 8;
			velY = Math.sqrt(64 - velX * velX) * (Math.random() > .5 ? 1 : -1);
			speed = (float) 18.00;
			returnPending = false;
		}
		// Scaling after the branches gives every kind one shared conversion. The kind-40 speed
		// comparisons in calc and draw depend on speed being scaled here.
		velX *= GameConfig.scale;
		velY *= GameConfig.scale;
		speed *= GameConfig.scale;
		// With scale 1, kind 22 gets a fixture radius of 23.08 − 5 = 18.08.
		applySpeed();
		body.setLinearVelocity(new Vector2((float) velX, (float) velY));
		// Locks are taken in the order line, slash, body, dart, effect. destroy takes them
		// in the same order, and any other code holding several of these locks must keep that
		// order.
		synchronized (slashLevel.lineLock) {
			synchronized (slashLevel.slashLock) {
				synchronized (slashLevel.bodyLock) {
					synchronized (slashLevel.dartLock) {
						synchronized (slashLevel.effectLock) {
							// This only adds the dart to slashes. The split in calc still calls
							// slashLevel.add for each child separately.
							slashLevel.slashes.add(this);
						}
					}
				}
			}
		}
	}

	/**
	 * The fixture radius is always speed minus 5 scaled units. Kind 40's growth steps reuse the
	 * same formula with the new speed.
	 */
	private void applySpeed() {
		super.attachCircle(BLADE_FIXTURE, speed - 5 * GameConfig.scale);
	}

	// true when no other dart lies within that dart's size plus a margin
	private boolean isClear() {
		// Only slashLock is held while iterating. The radius comes from the other dart's speed:
		// another dart with speed 23.08 gives 51.08, so a dart 50 units away blocks the step.
		synchronized (this.slashLevel.slashLock) {
			for (Dart otherDart : (LinkedList<Dart>) this.slashLevel.slashes) {
				if (otherDart != this) {
					float x1 = this.positionX;
					float x2 = otherDart.getPositionX();
					float y1 = this.positionY;
					float y2 = otherDart.getPositionY();
					float clearanceRadius = 23 + otherDart.getSpeed() + 5;
					if (clearanceRadius * clearanceRadius > (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Replaces the body's linear velocity with vel; the angular velocity is left unchanged.
	 */
	public void applyVelocity(Vector2 vel) {
		body.setLinearVelocity(vel);
	}

	/**
	 * Heading in degrees in the range [0, 360), set in calc and used by draw to rotate kind 29's
	 * flame.
	 */
	double angleDegrees;

	@Override
	public void calc() {
		frameCount += 1;
		// The counter is bumped before super.calc, so every timer check below sees this frame's
		// value.
		super.calc();
		if (damping)
			damp();
		// Velocity (0, 1) gives 90 − 90 = 0. Velocity (−1, 0) gives 180 − 90 = 90. Velocity (0,
		// −1) gives −180, which the wrap below turns into 180.
		angleDegrees = Math.atan2(getVelocity().y, getVelocity().x) / Math.PI * 180 - 90;
		if (angleDegrees < 0) {
			angleDegrees += 360;
		}

		// The countdown needs explodeDelay < frameCount, so it starts on the first frame past the
		// delay and runs every frame after that until finished.
		if (explodeDelay < frameCount && type == 32 && !finished) {
			slowFrames++;
			if (slowFrames < 75) {
				if (slowFrames % 7 == 0) {
					scene.getSoundManager().playEffect(R.raw.explode1);
					// Makes draw show dartexplode2 for exactly one drawn frame.
					flashing = true;
				}
			} else if (slowFrames >= 75 && slowFrames <= 100) {
				// Each of these 26 frames damps, on top of any damp already applied through the
				// damping flag.
				damp();
				if (slowFrames % 3 == 0) {
					scene.getSoundManager().playEffect(R.raw.explode1);
					flashing = true;
				}
			}
			// finished is set on slowFrames 101, and the split block below runs in that same calc.
			if (slowFrames > 100 && !finished) {
				finished = true;
			}
		}
		// Spawns three kind-23 darts at this position. Each constructor rolls its own random
		// direction and adds itself to slashes.
		if (finished && type == 32) {
			scene.getSoundManager().playEffect(R.raw.explode);
			ExplosionEffect explosion = new ExplosionEffect(scene, getPositionX(), getPositionY());
			slashLevel.add(explosion);
			slashLevel.needsRecenter = true;
			Dart dart1, dart2, dart3;
			dart1 = new Dart(scene, slashLevel, getPositionX(), getPositionY(), 23);
			dart2 = new Dart(scene, slashLevel, getPositionX(), getPositionY(), 23);
			dart3 = new Dart(scene, slashLevel, getPositionX(), getPositionY(), 23);
			slashLevel.add(dart1);
			slashLevel.add(dart2);
			slashLevel.add(dart3);
			valid = false;
		}
		// Only kind 29 reaches the modulus. With an interval of 275, visibility flips at frames
		// 275, 550 and so on, playing a sound each time.
		if (type == 29 && frameCount % toggleInterval == 0) {
			hidden = !hidden;
			scene.getSoundManager().playEffect(R.raw.invisible);
		}
		// Only sets the flag. The growth itself waits below until no other dart is within
		// clearance, and it is retried every frame.
		if (type == 40 && frameCount % returnInterval == 0 && returnCount < 2) {
			returnPending = true;
		}
		if (returnPending && isClear()) {
			returnPending = false;
			returnCount++;
			scene.getSoundManager().playEffect(R.raw.invisible);
			// The first step switches from 18 to 23 scaled units and the second from 23 to 28.
			// Each step re-attaches the circle so the fixture radius grows with the speed.
			if (returnCount == 1) {
				// draw picks the type 40 sprite by comparing speed exactly to 18, 23 or 28 scaled,
				// as the constructor scales its 18.
				speed = 23 * GameConfig.scale;
				super.attachCircle(BLADE_FIXTURE, speed - 5 * GameConfig.scale);
			} else if (returnCount == 2) {
				speed = 28 * GameConfig.scale;
				super.attachCircle(BLADE_FIXTURE, speed - 5 * GameConfig.scale);
			}
		}
		// A dart is removed with an explosion when it enters the outer 1% margin on any side of
		// the screenWidth by screenHeight area.
		if (getPositionX() > screenWidth * 0.99f || getPositionX() < screenWidth * 0.01f || getPositionY() < screenHeight * 0.01f || getPositionY() > screenHeight * 0.99f) {
			ExplosionEffect explosion = new ExplosionEffect(scene, getPositionX(), getPositionY());
			slashLevel.add(explosion);
			scene.getSoundManager().playEffect(R.raw.explode);
			slashLevel.needsRecenter = true;
			valid = false;
		}
		// A public flag set from outside. It removes the dart the same way as reaching the screen
		// edge.
		if (exploding) {

			ExplosionEffect explosion = new ExplosionEffect(scene, getPositionX(), getPositionY());
			slashLevel.add(explosion);
			scene.getSoundManager().playEffect(R.raw.explode);
			slashLevel.needsRecenter = true;
			valid = false;
		}
		// The first request divides linear and angular velocity by 3. A request while already
		// slowed only restarts the timer, so the speed is never divided twice.
		if (slowRequested && !slowed) {
			float rotational_speed = body.getAngularVelocity();
			body.setAngularVelocity(rotational_speed / 3);
			Vector2 dartVel = getVelocity();
			dartVel.x = dartVel.x / 3;
			dartVel.y = dartVel.y / 3;
			applyVelocity(dartVel);
			slowRequested = false;
			slowed = true;
		} else if (slowRequested && slowed) {
			slowRequested = false;
			slowTimer = 0;
		}

		if (slowed) {
			slowTimer++;
			// After 60 counted frames the current velocities are multiplied by 3. Any damping
			// applied during the slow is therefore kept, not overwritten by the pre-slow values.
			if (slowTimer > 59) {
				slowTimer = 0;
				Vector2 dartVel = getVelocity();
				dartVel.x = dartVel.x * 3;
				dartVel.y = dartVel.y * 3;
				applyVelocity(dartVel);
				float rotational_speed = body.getAngularVelocity();
				body.setAngularVelocity(rotational_speed * 3);
				slowed = false;
			}
		}

	}

	/**
	 * Each call scales linear and angular velocity by 19/20, so 20 becomes 19. Repeated calls
	 * shrink them geometrically toward zero.
	 */
	public void damp() {
		float angVel = body.getAngularVelocity();
		Vector2 linVel = body.getLinearVelocity();
		angVel = angVel / 20 * 19;
		linVel.x = linVel.x / 20 * 19;
		linVel.y = linVel.y / 20 * 19;
		dampTicks -= 1;
		if (dampTicks < 0) {
			alpha = alpha * 19 / 20;
		}
		body.setAngularVelocity(angVel);
		body.setLinearVelocity(linVel);
	}

	@Override
	public void destroy() {
		synchronized (slashLevel.lineLock) {
			synchronized (slashLevel.slashLock) {
				synchronized (slashLevel.bodyLock) {
					synchronized (slashLevel.dartLock) {
						synchronized (slashLevel.effectLock) {
							slashLevel.slashes.remove(this);
						}
					}
				}
			}
		}
		super.destroy();
	}

	@Override
	public void draw(Canvas canvas) {
		if (type == 22 || type == 23) {
			canvas.save();
			canvas.rotate((float) angle, (float) positionX, (float) positionY);
			paint.setFilterBitmap(true);
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.dartsmall), (float) (positionX - (BitmapCache.getBitmap(scene, R.drawable.dartsmall).getWidth() / 2)),
					(float) (positionY - (BitmapCache.getBitmap(scene, R.drawable.dartsmall).getHeight() / 2)), paint);
			paint.setFilterBitmap(false);
			canvas.restore();
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.dartsmall_1),
					(float) (positionX - (BitmapCache.getBitmap(scene, R.drawable.dartsmall).getWidth() / 2)),
					(float) (positionY - (BitmapCache.getBitmap(scene, R.drawable.dartsmall).getHeight() / 2)), paint);
		} else if (type == 24) {
			canvas.save();
			canvas.rotate((float) angle, (float) positionX, (float) positionY);
			paint.setFilterBitmap(true);
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.dartspeed),
					(float) (positionX - (BitmapCache.getBitmap(scene, R.drawable.dartspeed).getWidth() / 2)),
					(float) (positionY - (BitmapCache.getBitmap(scene, R.drawable.dartspeed).getHeight() / 2)), paint);
			paint.setFilterBitmap(false);
			canvas.restore();
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.dartspeed_1),
					(float) (positionX - (BitmapCache.getBitmap(scene, R.drawable.dartspeed).getWidth() / 2)),
					(float) (positionY - (BitmapCache.getBitmap(scene, R.drawable.dartsmall).getHeight() / 2)), paint);
		} else if (type == 31) {
			canvas.save();
			paint.setFilterBitmap(true);
			canvas.rotate((float) angle, (float) positionX, (float) positionY);
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.dartbig),
					(float) (positionX - (BitmapCache.getBitmap(scene, R.drawable.dartbig).getWidth() / 2)),
					(float) (positionY - (BitmapCache.getBitmap(scene, R.drawable.dartbig).getHeight() / 2)), paint);
			paint.setFilterBitmap(false);
			canvas.restore();
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.dartbig_1),
					(float) (positionX - (BitmapCache.getBitmap(scene, R.drawable.dartbig).getWidth() / 2)),
					(float) (positionY - (BitmapCache.getBitmap(scene, R.drawable.dartbig).getHeight() / 2)), paint);
		} else if (type == 32) {
			canvas.save();
			canvas.rotate((float) angle, (float) positionX, (float) positionY);
			paint.setFilterBitmap(true);
			// flashing is cleared right after the flash bitmap is drawn, so each flag set in calc
			// gives one flash frame.
			if (!flashing) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.dartexplode),
						(float) (positionX - (BitmapCache.getBitmap(scene, R.drawable.dartexplode).getWidth() / 2)),
						(float) (positionY - (BitmapCache.getBitmap(scene, R.drawable.dartexplode).getHeight() / 2)), paint);
			} else {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.dartexplode2),
						(float) (positionX - (BitmapCache.getBitmap(scene, R.drawable.dartexplode).getWidth() / 2)),
						(float) (positionY - (BitmapCache.getBitmap(scene, R.drawable.dartexplode).getHeight() / 2)), paint);
				flashing = false;
			}

			paint.setFilterBitmap(false);
			canvas.restore();
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.dartexplode_1),
					(float) (positionX - (BitmapCache.getBitmap(scene, R.drawable.dartexplode_1).getWidth() / 2)),
					(float) (positionY - (BitmapCache.getBitmap(scene, R.drawable.dartbig).getHeight() / 2)), paint);
		} else if (type == 29) {
			canvas.save();
			// Kind 29's flame turns with the travel heading rather than the body angle, and is
			// shifted by greenFlameSpeed within that rotated frame.
			canvas.rotate((float) angleDegrees, (float) positionX, (float) positionY);
			paint.setAlpha(alpha);
			// This is a 12-frame cycle in which each image lasts two frames. For example,
			// frameCount 14 gives 14 % 12 = 2, so gflame01 is drawn.
			if (frameCount % 12 == 1 || frameCount % 12 == 2) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.gflame01), (float) (positionX - (greenFlameWidth / 2)),
						(float) (positionY - (greenFlameHeight / 2) - greenFlameSpeed), paint);
			} else if (frameCount % 12 == 3 || frameCount % 12 == 4) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.gflame03), (float) (positionX - (greenFlameWidth / 2)),
						(float) (positionY - (greenFlameHeight / 2) - greenFlameSpeed), paint);
			} else if (frameCount % 12 == 5 || frameCount % 12 == 6) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.gflame05), (float) (positionX - (greenFlameWidth / 2)),
						(float) (positionY - (greenFlameHeight / 2) - greenFlameSpeed), paint);
			} else if (frameCount % 12 == 7 || frameCount % 12 == 8) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.gflame07), (float) (positionX - (greenFlameWidth / 2)),
						(float) (positionY - (greenFlameHeight / 2) - greenFlameSpeed), paint);
			} else if (frameCount % 12 == 9 || frameCount % 12 == 10) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.gflame09), (float) (positionX - (greenFlameWidth / 2)),
						(float) (positionY - (greenFlameHeight / 2) - greenFlameSpeed), paint);
			} else if (frameCount % 12 == 11 || frameCount % 12 == 0) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.gflame11), (float) (positionX - (greenFlameWidth / 2)),
						(float) (positionY - (greenFlameHeight / 2) - greenFlameSpeed), paint);
			}
			paint.setAlpha(255);
			canvas.restore();
			canvas.save();
			paint.setFilterBitmap(true);
			canvas.rotate((float) angle, (float) positionX, (float) positionY);
			// The alpha set here stays on paint through the unrotated overlay drawn after restore,
			// so hidden hides both bitmaps.
			if (!hidden) {
				paint.setAlpha(255);
			} else {
				paint.setAlpha(0);
			}
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.dartinvisible2),
					(float) (positionX - (BitmapCache.getBitmap(scene, R.drawable.dartinvisible2).getWidth() / 2)),
					(float) (positionY - (BitmapCache.getBitmap(scene, R.drawable.dartinvisible2).getHeight() / 2)), paint);
			paint.setFilterBitmap(false);
			canvas.restore();
			canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.dartinvisible2_1),
					(float) (positionX - (BitmapCache.getBitmap(scene, R.drawable.dartinvisible2).getWidth() / 2)),
					(float) (positionY - (BitmapCache.getBitmap(scene, R.drawable.dartinvisible2).getHeight() / 2)), paint);
		} else if (type == 40) {
			canvas.save();
			canvas.rotate((float) angle, (float) positionX, (float) positionY);
			paint.setFilterBitmap(true);
			// Exact float equality holds because the constructor and calc compute speed with the
			// same expressions compared here.
			if (speed == 18 * GameConfig.scale) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.changedart_a), (float) (positionX - (changedAWidth / 2)), (float) (positionY - (changedAHeight / 2)), paint);
			} else if (speed == 23 * GameConfig.scale) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.changedart_b), (float) (positionX - (changedBWidth / 2)), (float) (positionY - (changedBHeight / 2)), paint);
			} else if (speed == 28 * GameConfig.scale) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.changedart_c), (float) (positionX - (changedCWidth / 2)), (float) (positionY - (changedCHeight / 2)), paint);
			}
			paint.setFilterBitmap(false);
			canvas.restore();
			if (speed == 18 * GameConfig.scale) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.changedart_aa), (float) (positionX - (changedAWidth / 2)), (float) (positionY - (changedAHeight / 2)), paint);
			} else if (speed == 23 * GameConfig.scale) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.changedart_bb), (float) (positionX - (changedBWidth / 2)), (float) (positionY - (changedBHeight / 2)), paint);
			} else if (speed == 28 * GameConfig.scale) {
				canvas.drawBitmap(BitmapCache.getBitmap(scene, R.drawable.changedart_cc), (float) (positionX - (changedCWidth / 2)), (float) (positionY - (changedCHeight / 2)), paint);
			}

		}

	}

	/**
	 * Returns the body's velocity vector. calc scales its components and passes it back through
	 * applyVelocity.
	 */
	public Vector2 getVelocity() {
		return body.getLinearVelocity();
	}

	/**
	 * The scaled speed, which isClear on other darts uses to size their clearance radius.
	 */
	public float getSpeed() {
		return speed;
	}

	public float getPositionX() {
		return positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	/**
	 * Reports the flag that calc clears when the dart explodes, splits or reaches the edge.
	 */
	@Override
	public boolean isValid() {
		return valid;
	}

}
