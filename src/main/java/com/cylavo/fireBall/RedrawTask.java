/*
 * Runnable that passes its owner's pendingSegment and scene.ready to owner.launchShot each time it
 * runs.
 */
package com.cylavo.fireBall;

class RedrawTask implements Runnable {
	
	final SlashTouchLayer owner;

	RedrawTask(SlashTouchLayer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.launchShot(owner.pendingSegment, owner.scene.ready);
	}
}
