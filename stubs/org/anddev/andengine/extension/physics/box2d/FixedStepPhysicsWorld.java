/*
 * Stand-in for AndEngine's Box2D extension FixedStepPhysicsWorld: steps the gdx-box2d World in
 * fixed steps of 1/stepsPerSecond, carrying the remainder of the elapsed time to the next update.
 */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mTimeStep;
	private float mAccumulated = 0;

	public FixedStepPhysicsWorld(int stepsPerSecond, Vector2 gravity, boolean allowSleep,
			int velocityIterations, int positionIterations) {
		super(gravity, allowSleep, velocityIterations, positionIterations);
		mTimeStep = 1.0f / stepsPerSecond;
	}

	@Override
	public void onUpdate(float seconds) {
		mAccumulated += seconds;
		while (mAccumulated >= mTimeStep) {
			// No physics connectors are updated here, unlike AndEngine's.
			mWorld.step(mTimeStep, mVelocityIterations, mPositionIterations);
			mAccumulated -= mTimeStep;
		}
	}
}
