/*
 * Tests for cutting a polygonal HitShape with a line through findHit, plus one Segment distance
 * check. findHit returns an array. Its first slot is 0 for a clean cut or the type of the wall
 * that stopped the cut. Its second slot is the CrossPoint where the cut stopped, or null. Its
 * third slot is a nested array whose first item is the list of resulting pieces, which the pieces
 * helper pulls out.
 */
package com.cylavo.dartNinja.sightline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.cylavo.geometry.CrossPoint;
import com.cylavo.geometry.Polygon;
import com.cylavo.geometry.Segment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HitShapeTest {

	/** A 100x100 square; edge i ends at vertex i, so edge 0 is the left side. */
	private static HitShape square(int leftType) {
		// One edge type per vertex; only the left side's type changes between tests.
		return new HitShape(Arrays.asList(new PointF(0, 0), new PointF(100, 0), new PointF(100, 100), new PointF(0, 100)),
				Arrays.asList(leftType, 0, 0, 0));
	}

	private static List<Polygon> pieces(Object[] hit) {
		return (List<Polygon>) ((Object[]) hit[2])[0];
	}

	@Test
	public void aCutAcrossSplitsTheShapeAlongIt() {
		// A vertical line at x=30 crosses the square from top to bottom, giving pieces of
		// 30x100=3000 and 70x100=7000.
		Object[] hit = square(0).findHit(new PointF(30, -10), new PointF(30, 110), true);
		assertEquals(0, hit[0]);
		assertNull(hit[1]);
		List<Polygon> pieces = pieces(hit);
		assertEquals(2, pieces.size());
		assertEquals(10000, pieces.get(0).area() + pieces.get(1).area(), 0.01);
		assertEquals(3000, Math.min(pieces.get(0).area(), pieces.get(1).area()), 0.01);
		// the cut's edges are plain edges
		for (Polygon piece : pieces)
			for (Object type : ((HitShape) piece).edgeTypes())
				assertEquals(0, type);
	}

	@Test
	public void aNearlyVerticalCutSplitsToo() {
		// The line leans by 0.00002 over 120 units, so it is almost vertical; the looser 0.1
		// tolerance allows for float error.
		List<Polygon> pieces = pieces(square(0).findHit(new PointF(30.00002f, -10), new PointF(30, 110), true));
		assertEquals(2, pieces.size());
		assertEquals(3000, Math.min(pieces.get(0).area(), pieces.get(1).area()), 0.1);
	}

	@Test
	public void aCutThatOnlyTouchesTwoTipsLeavesTheShapeWhole() {
		// two peaks on the line y = 0, with the notch between them below it
		HitShape shape = new HitShape(Arrays.asList(new PointF(0, 100), new PointF(25, 0), new PointF(50, 60),
				new PointF(75, 0), new PointF(100, 100)), Arrays.asList(0, 0, 0, 0, 0));
		// The line y=0 meets the shape only at the peaks (25,0) and (75,0). No part of it runs
		// inside the shape, so nothing splits and the second item of the nested array is null.
		Object[] hit = shape.findHit(new PointF(-10, 0), new PointF(110, 0), true);
		assertEquals(1, pieces(hit).size());
		assertNull(((Object[]) hit[2])[1]);
	}

	@Test
	public void aPointSegmentMeasuresTheDistanceEveryWay() {
		Segment point = new Segment(new PointF(50, 50), new PointF(50, 50));
		// isWithin is true off the segment by the tolerance, isBeyond within it
		assertTrue(point.isWithin(new PointF(50, 80), 10));
		assertFalse(point.isBeyond(new PointF(50, 80), 10));
		assertTrue(point.isBeyond(new PointF(55, 50), 10));
	}

	@Test
	public void aWallStopsTheCutUnlessItIsIgnored() {
		HitShape shape = square(1);
		// A horizontal cut at y=50 meets the left wall (type 1) at x=0 first, so the cut stops
		// there and the same shape object comes back.
		Object[] hit = shape.findHit(new PointF(-10, 50), new PointF(110, 50), true);
		assertEquals(1, hit[0]);
		assertEquals(0, ((CrossPoint) hit[1]).point.x, 0.001);
		assertEquals(1, pieces(hit).size());
		assertSame(shape, pieces(hit).get(0));

		// With the last argument false, the wall is ignored and the cut splits the square in two.
		assertEquals(2, pieces(shape.findHit(new PointF(-10, 50), new PointF(110, 50), false)).size());
	}
}
