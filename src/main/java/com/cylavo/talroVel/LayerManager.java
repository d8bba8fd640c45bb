/*
 * Holds a layer's elements in ordinal order and runs them each frame. Other threads hand in new
 * elements through enqueue, which only touches a locked queue. update merges that queue into the
 * list by ordinal and calls each element's adds. Unless paused, it then calcs each element and
 * destroys and drops any that became invalid. draw and sendFeedback walk the list without the
 * lock, so only the queue is guarded against other threads.
 */
package com.cylavo.talroVel;

import android.graphics.Canvas;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class LayerManager {

	private LinkedList elements = new LinkedList();
	private LinkedList addQueue = new LinkedList();
	private Object queueLock = new Object();
	private boolean paused;
	private LayerType layer = null;

	private void mergePending() {
		// merge queue to elements. must make sure thread safe.
		synchronized (queueLock) {
			for (Iterator iterator = addQueue.iterator(); iterator.hasNext();) {
				Element frame = (Element) iterator.next();
				boolean inserted = false;
				// insert before the first element with a higher ordinal, else append
				ListIterator elementIterator = elements.listIterator();
				while (elementIterator.hasNext()) {
					Element currentFrame = (Element) elementIterator.next();

					// Strictly greater keeps insertion stable: inserting ordinal 2 into 1, 2, 3
					// yields 1, 2, new 2, 3.
					if (currentFrame.ordinal() > frame.ordinal()) {
						// previous steps back over the larger element, so add puts the new one
						// before it.
						elementIterator.previous();
						elementIterator.add(frame);
						inserted = true;
						break;
					}
				}
				if (!inserted) {
					elementIterator.add(frame);
				}
			}
			addQueue.clear();
		}
		// call adds() on every element
		for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
			Element frame = (Element) iterator.next();
			frame.adds();
		}

	}

	public void draw(Canvas canvas) {
		for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
			Element frame = (Element) iterator.next();

			frame.draw(canvas);
		}

	}

	/**
	 * Appends directly, skipping both the queue and the ordinal sort.
	 */
	protected void addElement(Element ele) {
		elements.add(ele);
	}

	public void enqueue(Element frame) {
		synchronized (queueLock) {
			addQueue.add(frame);
		}
	}

	public void sendFeedback() {
		// Skipped while paused, like calc in update.
		if (!paused) {
			for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
				Element frame = (Element) iterator.next();
				
				frame.feedback();
			}
		}
	}

	public void update() {

		this.mergePending();

		if (!this.paused) {
			for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
				Element frame = (Element) iterator.next();

				frame.calc();
				// Removal goes through the iterator so the list can shrink during the walk.
				// destroy runs before the element leaves the list.
				if (!frame.isValid()) {

					frame.destroy();
					iterator.remove();
				}
			}
		}

	}

	public void pause() {
		this.paused = true;

	}

	public void resume() {
		this.paused = false;
	}

}
