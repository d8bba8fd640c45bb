/*
 * Stand-in for AndEngine's Box2D extension PhysicsWorld: a small replacement with only the members
 * this game calls, handing on to gdx-box2d's World.
 */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicsWorld {
	protected final World mWorld;
	protected final int mVelocityIterations;
	protected final int mPositionIterations;

	public PhysicsWorld(Vector2 gravity, boolean allowSleep, int velocityIterations, int positionIterations) {
		mWorld = new World(gravity, allowSleep);
		mVelocityIterations = velocityIterations;
		mPositionIterations = positionIterations;
	}

	/**
	 * Advances the world by the elapsed seconds in one step.
	 */
	public void onUpdate(float seconds) {
		// This only steps the World, while AndEngine's also updates its physics connectors.
		mWorld.step(seconds, mVelocityIterations, mPositionIterations);
	}

	public Body createBody(BodyDef def) {
		return mWorld.createBody(def);
	}

	public void destroyBody(Body body) {
		mWorld.destroyBody(body);
	}

	public void setGravity(Vector2 gravity) {
		mWorld.setGravity(gravity);
	}
}
