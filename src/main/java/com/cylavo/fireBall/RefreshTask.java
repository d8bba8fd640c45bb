/*
 * Runnable whose run() makes the same launchShot call as RedrawTask, with the owner's
 * pendingSegment and scene.ready.
 */
package com.cylavo.fireBall;

class RefreshTask implements Runnable {
	
	final SlashTouchLayer owner;

	RefreshTask(SlashTouchLayer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.launchShot(owner.pendingSegment, owner.scene.ready); 
	}
}
