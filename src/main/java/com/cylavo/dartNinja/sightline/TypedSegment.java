/*
 * A Segment tagged with an integer edge type, which HitShape checks for type 1. toString appends
 * the type.
 */
package com.cylavo.dartNinja.sightline;

import android.graphics.PointF;

import com.cylavo.geometry.Segment;

public class TypedSegment extends Segment
{
	public int type;

	public TypedSegment(PointF start, PointF end, int type)
	{
		super(start, end);
		this.type = type;
	}
	@Override
	public String toString()
	{
		return super.toString() + ", type = " + type;
	}
}
