/*
 * A movable element that steps through Appear, Stay and Disappear states. During each of the
 * appear and disappear phases it translates by per-frame offsets for 12 frames. Appear then adds
 * the queued objects and calls a hook; disappear calls a hook and deactivates, so isValid turns
 * false.
 */
package com.cylavo.talroVel;

import java.util.LinkedList;

public class Board extends Element {

	protected Board() {
		super(null, null, 0, 0, 0, 0);
	}

	private boolean active = true;
	Status status;

	private float[] appearX;
	private float[] appearY;
	private float[] disappearX;
	private float[] disappearY;
	private int appearFrame;
	private int disappearFrame;
	private LinkedList<GameObject> pendingObjects = new LinkedList<GameObject>();

	private void flushPending() {
		for (GameObject object : pendingObjects) {
			add(object);
		}
		pendingObjects.clear();
	}

	protected void onAppeared() {

	}

	public void deactivate() {
		active = false;
	}

	protected void onDisappeared() {
		
	}

	@Override
	public void calc() {
		// status must be set before the first calc, and each offset array needs at least 12
		// entries. Stay adds nothing beyond the parent's calc.
		switch (status) {
		case Appear:
			if (appearFrame < 12) {
				translateFrame(appearX[appearFrame], appearY[appearFrame]);
				appearFrame++;
			} else {
				// Pending objects are added only once the entry motion has ended, before
				// onAppeared runs.
				flushPending();
				onAppeared();
				status = Status.Stay;
			}
			break;
		case Disappear:
			if (disappearFrame < 12) {
				translateFrame(disappearX[disappearFrame],
						disappearY[disappearFrame]);
				disappearFrame++;
			} else {
				// After deactivate, isValid returns false, which LayerManager checks after calc to
				// destroy the element and remove it.
				onDisappeared();
				this.deactivate();
			}
			break;
		}
		super.calc();
	}

	@Override
	public boolean isValid() {
		return active;
	}

	public enum Orientation {
		TO_LEFT,
		TO_RIGHT,
		TO_UP,
		TO_DOWN;
	}

	enum Status {
		Appear, Stay, Disappear
	}
}
