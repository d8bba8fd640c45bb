/*
 * Pairs a touch listener with the dispatcher it belongs to and its layer type.
 */
package com.cylavo.talroVel;

class LayerEntry {
	public LayerEntry(TouchDispatcher container, TouchListener touchListener, LayerType layer) {
		this.container = container;
		this.touchListener = touchListener;
		this.layer = layer;
	}

	TouchListener touchListener;
	final TouchDispatcher container;
	LayerType layer;
}
