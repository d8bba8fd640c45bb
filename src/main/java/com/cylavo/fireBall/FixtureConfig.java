/*
 * Shared Box2D fixtures; by category and mask bits, heavy bodies collide with all three kinds,
 * balls with heavy bodies and other balls, blades only with heavy bodies.
 */
package com.cylavo.fireBall;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;

public interface FixtureConfig {
	
    FixtureDef HEAVY_FIXTURE = PhysicsFactory.createFixtureDef(2000, 1f, 0f, false, (short)1, (short)7, (short)0);
    FixtureDef BALL_FIXTURE = PhysicsFactory.createFixtureDef(1, 1f, 0f, false, (short)2, (short)3, (short)0);
    FixtureDef BLADE_FIXTURE = PhysicsFactory.createFixtureDef(1, 1f, 0f, false, (short)4, (short)1, (short)0);
}
