/*
 * Holds queued markers for a scene. flush hands each one, in order, to the scene's onCommand and
 * then empties the queue, all under this object's lock.
 */
package com.cylavo.talroVel;

import java.util.Iterator;
import java.util.LinkedList;

public class PendingActions {

	private BaseGame scene;
	private LinkedList pending = new LinkedList();

	public PendingActions(BaseGame currentScene) {
		this.scene = currentScene;
	}

	protected synchronized void flush() {
		for (Iterator iterator = pending.iterator(); iterator.hasNext();) {
			Marker marker = (Marker) iterator.next();
			scene.onCommand(marker);
		}
		pending.clear();
	}

}
