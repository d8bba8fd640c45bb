/*
 * Records one place where a cutting segment meets a polygon edge: the point, the edge it lies on
 * and that edge's index in edge order. Points are ordered by x, then y, so sorting lays them out
 * along the cutter.
 */
package com.cylavo.geometry;

import android.graphics.PointF;

public class CrossPoint implements Comparable { // Class implements Comparable
    
    public Segment edge; // Edge which contains this cross point
    public PointF point;
    /**
     * Edge index counted from 0, where edge 0 closes the polygon from its last vertex to its
     * first.
     */
    protected int position; // Index of the edge which contains this cross point

    final Polygon polygon;

    public CrossPoint(Polygon p, Segment e, PointF pt, int pos) {
        this.polygon  = p;
        this.edge     = e;
        this.point    = pt;
        this.position = pos;
    }

    /**
     * Differences of 0.000001 or less count as equal, e.g. (1, 2) against (1.0000005, 3) ties on x
     * and returns -1 on y.
     */
    public int compareWith(CrossPoint another) {
        if (point.x - another.point.x > 0.000001f) {
            return 1;
        }
        else if (another.point.x - point.x > 0.000001f) {
            return -1;
        }
        else if (point.y - another.point.y > 0.000001f) {
            return 1;
        }
        else if (another.point.y - point.y > 0.000001f) {
            return -1;
        }
        else {
            return 0;
        }
    }

    /**
     * Compare to another CrossPoint
     */
    @Override
    public int compareTo(Object another) { // Implement Comparable
        return this.compareWith((CrossPoint) another);
    }

    @Override
    public String toString() {
        return "Edge: " + edge.toString() + ", CrossPoint: (" + point.x + ", " + point.y + "), Position: " + position;
    }
}
