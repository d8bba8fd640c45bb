/*
 * Wraps the polygon's edge iterator so each edge is returned as a TypedSegment. Each call also
 * takes the next entry of the box's edge-type list, so the two iterators advance together.
 */
package com.cylavo.dartNinja.sightline;

import com.cylavo.geometry.EdgeIterator;
import com.cylavo.geometry.Segment;

import java.util.Iterator;

public class TypedEdgeIterator extends EdgeIterator
{
	final HitShape shape;
	Iterator typeIterator;
	TypedEdgeIterator(HitShape shape, HitShape box)
	{
		super(shape, box);
		this.shape = shape;
		typeIterator = box.edgeTypes().iterator();
	}
	
	@Override
	public TypedSegment next()
	{
		Segment s = super.next();
		return new TypedSegment(s.start, s.end, (Integer)typeIterator.next());
	}
}
