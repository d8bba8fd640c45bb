/*
 * Runs posted Runnables from the game's frame loop. post only appends to a locked pending list,
 * and update moves those tasks to the active list, then runs and removes each one whose delay has
 * run out.
 */
package com.cylavo.talroVel;

import java.util.Iterator;
import java.util.LinkedList;

public class TaskScheduler {
	private Object lock = new Object();

	private LinkedList activeTasks = new LinkedList();
	private LinkedList pendingTasks = new LinkedList();

	private BaseGame game;

	public TaskScheduler(BaseGame game) {
		this.game = game;
	}

	protected void update() {
		synchronized (lock) {
			for (Object e : pendingTasks)
				activeTasks.addLast(e);

			pendingTasks.clear();
		}

		Iterator itr = activeTasks.iterator();

		while (itr.hasNext()) {
			DelayedTask task = (DelayedTask) itr.next();

			// A task with delay 140 and frameTime 70 runs on the third update.
			if (task.delay > 0) {
				task.delay -= game.getFrameTime();
			} else {
				task.action.run();
				itr.remove();
			}
		}
	}

	protected void post(Runnable action) {
		DelayedTask task = new DelayedTask(this, action);

		synchronized (lock) {
			pendingTasks.addLast(task);
		}
	}
}
