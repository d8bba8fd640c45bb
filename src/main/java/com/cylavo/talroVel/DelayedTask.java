/*
 * Pairs a Runnable with a delay counter, starting at zero, that TaskScheduler counts down.
 */
package com.cylavo.talroVel;

class DelayedTask {
	final TaskScheduler owner;
	Runnable action;
	int delay;

	public DelayedTask(TaskScheduler owner, Runnable action) {
		this.owner = owner;
		this.action = action;
		this.delay = 0;
	}
}
