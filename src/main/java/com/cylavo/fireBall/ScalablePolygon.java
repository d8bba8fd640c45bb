package com.cylavo.fireBall;

import android.graphics.PointF;

import com.cylavo.dartNinja.sightline.HitShape;

import java.util.LinkedList;

public class ScalablePolygon {

	// Member variables
	public HitShape polygon;
	public int kind, width, height;
	public float scale;
	public LinkedList points;
	public LinkedList values;
	
	// Constructor
	/*
	 * Create a scalable, vertex-changing HitShape out of the given data.
	 * *****************************************************************
	 * The given precise HitShape data dimensions may only be in the range
	 * 0-479 for x and 0-799 for y. 
	 */
	public ScalablePolygon(int kind, 
					  int width, 
					  int height, 
					  float scale, 
					  PointF[] hitPoints, 
					  Integer[] hitValues, 
					  PointF[] points, 
					  Integer[] values) {
		// Initialize variables
		LinkedList pp = new LinkedList();
		LinkedList vv = new LinkedList();
		this.points = new LinkedList();
		this.values = new LinkedList();
		
		this.kind = kind;
		this.width = width;
		this.height = height;
		this.scale = scale;
		
		// HitShape data initialization
		if (hitPoints.length == hitValues.length) {
			// Pairs are copied only when both arrays have the same length; on a mismatch the
			// HitShape is built from empty lists rather than failing.
			for (int i = 0; i < hitPoints.length; i++) {
				pp.add(hitPoints[i]);
				vv.add(hitValues[i]);
			}
		}
		
		// General PointF data initialization
		if (points.length == values.length) {
			// Same rule for the general points: unequal lengths leave points and values empty, so
			// rescale then has nothing to move.
			for (int i = 0; i < points.length; i++) {
				this.points.add(points[i]);
				this.values.add(values[i]);
			}
		}
		
		// Create polygon
		polygon = new HitShape(pp, vv);
	}
	
	
	// Linear correction of all related coordinates to fit the given dimensions
	public void rescale(int newW, int newH) {
		// Points are mutated in place, so calling rescale twice compounds the scaling; e.g. x=240
		// with newW=720 becomes 360, then 540.
		for (Object obj: points) {
			((PointF) obj).x = ((PointF) obj).x * newW / 480;
			((PointF) obj).y = ((PointF) obj).y * newH / 800;
		}
		
		// The vertices are scaled from the 480x800 reference size too, so the stored data is
		// assumed to be in that space.
		for (Object obj: polygon.getVertices()) {
			((PointF) obj).x = ((PointF) obj).x * newW / 480;
			((PointF) obj).y = ((PointF) obj).y * newH / 800;
		}
		
		// Bounds are recomputed only after every vertex has moved, so they match the final shape.
		polygon.updateBounds();
	}
}
