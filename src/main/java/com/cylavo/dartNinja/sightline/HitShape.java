/*
 * Extends Polygon with a list of integer edge types kept in step with the vertex list, one entry
 * per vertex added. Each hook that adds a vertex appends a matching type, and TypedEdgeIterator
 * pairs them back up as TypedSegments. findHit cuts the shape along a segment. When rayOfSight is
 * set and a type-1 edge is crossed, it stops the cut at the first such crossing reached from p1.
 * The result comes back as {flag, crossing, split result}.
 */
package com.cylavo.dartNinja.sightline;

import android.graphics.PointF;

import com.cylavo.geometry.CrossPoint;
import com.cylavo.geometry.Polygon;
import com.cylavo.geometry.Segment;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

//A polygon whose edges each carry a type
public class HitShape extends Polygon
{
	/**
	 * Type given to vertices added through appendCrossPoint, which have no source edge.
	 */
	private int defaultType = 0;
	private LinkedList edgeTypes;
	
	protected HitShape()
	{
		edgeTypes = new LinkedList();
	}
	
	public HitShape(List vertices, List edgeTypes)
	{
		super(vertices);
		// Types and vertices must stay the same length, or iteration would pair edges with the
		// wrong types.
		if (edgeTypes.size() != vertices.size())
		{
			throw new IllegalArgumentException("Size of edgeType must be the same with the Size of Vertexes");
		}
		
		// A LinkedList argument is used directly, so later changes to the caller's list show up
		// here. Any other list is copied.
		if (edgeTypes instanceof LinkedList)
		{
			this.edgeTypes = (LinkedList)edgeTypes;
		}
		else
		{
			this.edgeTypes = new LinkedList();
			for (Integer i : (List<Integer>)edgeTypes)
				this.edgeTypes.addLast(i);
		}
	}
	
	public LinkedList edgeTypes(){return edgeTypes;}

	@Override
	protected void addVertex(Segment e)
	{
		vertices.add(e.end);
		// The edge must be a TypedSegment, otherwise the cast throws ClassCastException.
		edgeTypes.add(((TypedSegment)e).type);
	}

	@Override
	protected void addCrossPoint(CrossPoint p)
	{
		vertices.add(p.point);
		edgeTypes.add(((TypedSegment)p.edge).type);
	}

	/**
	 * Element 0 is 1 when stopping at a type-1 edge and 0 otherwise. Element 1 is that crossing or
	 * null. Element 2 is what Polygon.split returns.
	 */
	public Object[] findHit(PointF p1, PointF p2, boolean rayOfSight)
	{
		LinkedList crossPoints = intersections(new Segment(p1, p2));
		boolean hasBasicEdge = false;
		
		//Determine if the range of sight is expand = if hit a basic edge
		if (rayOfSight)
		{
			for (CrossPoint p : (List<CrossPoint>) crossPoints)
			{
				if (((TypedSegment) p.edge).type == 1)
				{
					hasBasicEdge = true;
					break;
				}
			}
		}
		
		if (hasBasicEdge)
		{
			// order list's crossPoints with increase
			Collections.sort(crossPoints);
			// -1 when p2 comes after p1 (by x, then by y), 1 when before, 0 when equal
			int direction = 0;
			// The 1e-06 tolerance treats nearly equal coordinates as equal. If p1 and p2 coincide,
			// direction stays 0 and the whole segment is split.
			if (p1.x - p2.x > 1e-06F)
				direction = 1;
			else if (p2.x - p1.x > 1e-06F)
				direction = -1;
			else if (p1.y - p2.y > 1e-06F)
				direction = 1;
			else if (p2.y - p1.y > 1e-06F)
				direction = -1;
			// Walks the sorted list forward for direction -1 and backward for direction 1,
			// returning the first type-1 crossing met.
			if (direction == -1)
			{
				CrossPoint pre = null;
				for (CrossPoint p : (List<CrossPoint>) crossPoints)
				{
					//choose the first basic edge
					if (((TypedSegment) p.edge).type == 1)
					{
						// With no earlier crossing, the cut shrinks to the single point p1.
						// Otherwise it ends at the crossing just before the type-1 edge.
						if(pre == null)
							return new Object[] { 1, p, super.split(new Segment(p1, p1))};
						else
							return new Object[] { 1, p, super.split(new Segment(p1, pre.point))};
					}
					pre = p;
				}
				return new Object[] { 0, null, super.split(new Segment(p1, p2)) };
			}
			else if (direction == 1)
			{
				CrossPoint pre = null;
				for (int i = crossPoints.size()-1; i >= 0; i--)
				{
					CrossPoint p = (CrossPoint)crossPoints.get(i);
					//choose the last basic edge
					if (((TypedSegment) p.edge).type == 1)
					{
						if(pre == null)
							return new Object[] { 1, p, super.split(new Segment(p1, p1))};
						else
							return new Object[] { 1, p, super.split(new Segment(p1, pre.point))};
					}
					pre = p;
				}
				return new Object[] { 0, null, super.split(new Segment(p1, p2)) };
			}
			else
				return new Object[] { 0, null, super.split(new Segment(p1, p2)) };
		}
		else
			return new Object[] { 0, null, super.split(new Segment(p1,p2)) };
	}
	
	
	
	@Override
	protected Polygon newEmpty()
	{
		return new HitShape();
	}
	
	@Override
	protected void appendCrossPoint(CrossPoint p)
	{
		vertices.add(p.point);
		// Points added this way get defaultType (0), so they never count as type-1 edges in
		// findHit.
		edgeTypes.add(defaultType);
	}
	
	@Override
	public TypedEdgeIterator edgeIterator()
	{
		// The same shape serves as both polygon and type source, so edges and types advance in
		// step.
		return new TypedEdgeIterator(this, this);
	}
}
