/*
 * Keeps touch listeners sorted by layer ordinal and offers each touch to them in that order until
 * one consumes it. Every list access holds one lock, so adding, removing and dispatching do not
 * overlap.
 */
package com.cylavo.talroVel;

import android.view.MotionEvent;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class TouchDispatcher {
	private Object lock = new Object();

	private LinkedList entries = new LinkedList();

	public void addListener(TouchListener listener, LayerType layer) {
		synchronized (lock) {
			ListIterator<LayerEntry> e = entries.listIterator();

			while (e.hasNext()) {
				LayerEntry entry = e.next();

				// Inserting before the first entry with a higher ordinal keeps listeners on the
				// same layer in registration order.
				if (entry.layer.ordinal() > layer.ordinal()) {
					e.previous();
					e.add(new LayerEntry(this, listener, layer));
					return;
				}
			}
			
			e.add(new LayerEntry(this, listener, layer));
		}
	}

	public boolean dispatchTouch(MotionEvent event) {
		synchronized (lock) {
			for (Object object : entries) {
				LayerEntry entry = (LayerEntry) object;
				
				if (entry.touchListener.onTouch(event))
					return true;
			}
		}

		return false;
	}

	public boolean removeListener(TouchListener listener) {
		synchronized (lock) {
			for (Iterator<LayerEntry> e = entries.iterator(); e.hasNext();) {
				if (e.next().touchListener == listener) {
					e.remove();
					return true;
				}
			}

			return false;
		}
	}
}
