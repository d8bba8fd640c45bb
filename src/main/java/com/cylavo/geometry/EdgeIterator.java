/*
 * Walks a polygon's vertices as closed edges, one edge per vertex: the first runs from the last
 * vertex to the first, and each later one runs from the vertex under current to the next one under
 * lookahead.
 */
package com.cylavo.geometry;

import android.graphics.PointF;

import java.util.Iterator;

public class EdgeIterator {
	protected Polygon polygon;
	protected Iterator current;
	protected Iterator lookahead;
	protected boolean first;
	final Polygon owner;
	
	
	protected EdgeIterator(Polygon holder, Polygon p) {
		this.owner = holder;
		this.polygon = p;
		current   = p.getVertices().iterator();
		lookahead = p.getVertices().iterator();
		first = true;
	}
	
	public boolean hasNext() {
		return lookahead.hasNext();
	}
	
	/**
	 * current is not advanced on the first call, so it stays one vertex behind lookahead from then
	 * on.
	 */
	public Segment next() {
		Segment edge;
		if (first) {
			first = false;
			edge = new Segment((PointF)polygon.getVertices().getLast(), (PointF)lookahead.next());
		}
		else {
			edge = new Segment((PointF)current.next(), (PointF)lookahead.next());
		}
		
		return edge;
	}
}
