package com.cylavo.geometry;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * Class for representing a polygon. A polygon will be viewed as an array of vertices.
 * Here we do not check for the correctness of the given vertices. The user must provide
 * a valid polygon (ie. no collinear vertexes, the edges formed by vertexes cannot intersect).
 */
public class Polygon {
    
    /**
     * Starts with left/top very large and right/bottom at 0, so updateBounds only ever widens it;
     * right and bottom never drop below 0.
     */
    public RectF bounds = new RectF(2.1474836E09F, 2.1474836E09F, 0, 0);
    
    protected LinkedList vertices;

    protected Polygon() {
        vertices = new LinkedList();
    }
    
    /**
     * Constructor.
     * 
     * @param vertex_list List which contains all vertexes of the polygon.
     */
     @SuppressWarnings("unchecked")
    public Polygon(List vertex_list) {
        if (vertex_list.size() < 3) {
            throw new IllegalArgumentException("Number of vertexes for polygon must be 3 or bigger!");
        }

        // A LinkedList argument is adopted, not copied, so later changes by the caller alter this
        // polygon.
        if (vertex_list instanceof LinkedList) {
            this.vertices = (LinkedList)vertex_list;
        }
        else {
            this.vertices = new LinkedList();
            for (PointF p : (List<PointF>) vertex_list) {
                this.vertices.add(p);
            }
        }

        this.updateBounds();
    }

    private boolean samePoint(PointF a, PointF b) {
        return Math.abs(a.x - b.x) < 0.0001f && Math.abs(a.y - b.y) < 0.0001f;
    }

    private PointF midpoint(PointF a, PointF b) {
        return new PointF((a.x + b.x)/2, (a.y + b.y)/2);
    }

    protected void addVertex(Segment seg) {
        this.vertices.add(seg.end);
    }

    protected void addCrossPoint(CrossPoint cp) {
        this.vertices.add(cp.point);
    }

    /**
     * Ray casting: a ray goes right from pt past the bounds and edges it crosses are counted;
     * vertices and points on edges count as inside.
     */
    public boolean contains(PointF pt) {
        if (this.bounds.left > pt.x || this.bounds.right < pt.x ||
            this.bounds.top > pt.y || this.bounds.bottom < pt.y) {
            return false;
        }

        Segment edge = new Segment(null, null);
        for (PointF v : (LinkedList<PointF>) this.vertices) {
            if (v.x == pt.x && v.y == pt.y) {
                return true;
            }
        }

        Segment horizontal = new Segment(pt, new PointF(this.bounds.right+1, pt.y));
        Iterator pointIter = vertices.iterator();
        Iterator edgeIter  = vertices.iterator();

        edge.start = (PointF)vertices.getLast();
        edge.end   = (PointF)edgeIter.next();

        int cross_times = 0;
        do {
            if (edge.contains(pt)) {
                return true;
            }
            if (horizontal.crosses(edge)) {
                // When the ray passes through a vertex, the edge is counted only if that vertex is
                // its lower end, so a vertex shared by two edges is counted once.
                if (horizontal.contains(edge.start)) {
                    if (edge.start.y > edge.end.y) {
                        cross_times++;
                    }
                }
                else if (horizontal.contains(edge.end)) {
                    if (edge.end.y > edge.start.y) {
                        cross_times++;
                    }
                }
                else {
                    cross_times++;
                }
            }

            // edgeIter started one ahead, so on the last pass end keeps the final vertex while
            // start catches up to it.
            edge.start = (PointF)pointIter.next();
            if (edgeIter.hasNext()) {
                edge.end = (PointF)edgeIter.next();
            }
        } while(pointIter.hasNext());

        return cross_times % 2 == 1 ? true : false;
    }

    protected Polygon newEmpty() {
        return new Polygon();
    }

    protected void appendCrossPoint(CrossPoint cp) {
        this.vertices.add(cp.point);
    }

    /**
     * Returns {list of pieces, common_edge}; common_edge spans from the first to the last inside
     * stretch of the cutter, or is null when no cut happens.
     */
    public Object[] split(Segment cutter) {
        LinkedList<Polygon> result   = new LinkedList<Polygon>();
        Segment common_edge = new Segment(null, null);

        LinkedList crossPoints = this.intersections(cutter);
        if (crossPoints.size() < 2) {
            result.add(this);
            return new Object[] {result, null};
        }
        
        // Drops consecutive duplicates, compared cyclically from the last point, e.g. a cut
        // through a vertex yields the same point on both adjacent edges.
        CrossPoint fresh  = (CrossPoint)crossPoints.get(crossPoints.size()-1);
        Iterator   ptIter = crossPoints.iterator();
        while (ptIter.hasNext()) {
            CrossPoint p = (CrossPoint)ptIter.next();
            if (samePoint(fresh.point, p.point)) {
                ptIter.remove();
            }
            else {
                fresh = p;
            }
        }

        if (crossPoints.size() < 2) {
            result.add(this);
            return new Object[] {result, null};
        }

        // After sorting along x then y, neighbouring points bound stretches of the cutter that are
        // inside or outside, and the midpoint test keeps the inside ones.
        Collections.sort(crossPoints); // Sort the cross points. So we can walk through

        // =========== Collect pairs of neighbouring cross points whose midpoint lies inside ===========
        LinkedList<CrossPoint> overlap_start = new LinkedList<CrossPoint>();
        LinkedList<CrossPoint> overlap_end   = new LinkedList<CrossPoint>();
        ptIter = crossPoints.iterator();
        CrossPoint prev = (CrossPoint) ptIter.next();
        while(ptIter.hasNext()) {
            CrossPoint pt = (CrossPoint)ptIter.next();
            if (this.contains(midpoint(prev.point, pt.point))) {
                if (common_edge.start == null) common_edge.start = prev.point;
                common_edge.end = pt.point;
                overlap_start.add(prev);
                overlap_end.add(pt);
            }
            prev = pt;
        }

        // Maps each edge index to the pair id whose start or end lies on it; -1 means the edge is
        // not cut. One slot per edge, so a later pair on the same edge overwrites an earlier one.
        int[] start_counts = new int[this.vertices.size()];
        int[] end_counts   = new int[this.vertices.size()];
        for (int i = 0; i < start_counts.length; i++) {
            start_counts[i] = -1;
            end_counts[i]   = -1;
        }

        Iterator startIter = overlap_start.iterator();
        Iterator endIter   = overlap_end.iterator();
        int group_id = 0;
        while (startIter.hasNext()) {
            start_counts[((CrossPoint) startIter.next()).position] = group_id;
            end_counts[ ((CrossPoint) endIter.next()).position ] = group_id;
            group_id++;
        }
        
        // =========== Start spliting the polygon ===========
        LinkedList<Polygon>  clips        = new LinkedList<Polygon>();
        // Walking edges in order, reaching one end of a pair opens a new piece and reaching its
        // other end closes it; the stacks give the nesting of those pieces.
        Stack<Polygon> stack1       = new Stack<Polygon>(); // Stack1 stores the polygons being built
        Stack<Integer> stack2       = new Stack<Integer>(); // Stack2 stores the positions of start crosspoints of middle area
        Stack<Integer> stack3       = new Stack<Integer>(); // Stack3 stores the positions of end crosspoints of middle area

        stack1.push(this.newEmpty());
        stack2.push(-1);
        stack3.push(-1);

        EdgeIterator iter = this.edgeIterator();
        Segment edge;
        for(int i = 0; iter.hasNext(); i++) {
            edge = (Segment)iter.next();
            if (start_counts[i] == -1 && end_counts[i] == -1) { // Only when this edge won't pierce the polygon
                stack1.peek().addVertex(edge); // We add all its vertexes which are non-piercing
            }
            else { // When this edge will pierce the polygon. Detect when "push" and when "pop"
                if (start_counts[i] != -1) {
                    if (stack3.peek() == start_counts[i]) { // Pop action: two pair of corsspoints forms a "area" to split the polygon
                        stack1.peek().addCrossPoint(overlap_start.get(start_counts[i]));
                        clips.add(stack1.pop());
                        // The cross point already closes the popped piece; it is appended to the
                        // outer piece again only when it differs from the edge end, to avoid a
                        // duplicate vertex.
                        if (!samePoint(overlap_start.get(start_counts[i]).point, edge.end)) {
                            stack1.peek().appendCrossPoint(overlap_start.get(start_counts[i]));
                        }
                        stack1.peek().addVertex(edge);

                        stack3.pop();
                    }
                    else { // Start a new overlapping "area" to generate a new polygon
                        stack1.peek().addCrossPoint(overlap_start.get(start_counts[i]));
                        stack1.push(this.newEmpty());
                        if (!samePoint(overlap_start.get(start_counts[i]).point, edge.end)) {
                            stack1.peek().appendCrossPoint(overlap_start.get(start_counts[i]));
                        }
                        stack1.peek().addVertex(edge);

                        stack2.push(start_counts[i]);
                    }
                }
                if (end_counts[i] != -1) {
                    if (stack2.peek() == end_counts[i]) { // Pop
                        stack1.peek().addCrossPoint(overlap_end.get(end_counts[i]));
                        clips.add(stack1.pop());
                        if (!samePoint(overlap_end.get(end_counts[i]).point, edge.end)) {
                            stack1.peek().appendCrossPoint(overlap_end.get(end_counts[i]));
                        }
                        stack1.peek().addVertex(edge);

                        stack2.pop();
                    }
                    else { // Push
                        stack1.peek().addCrossPoint(overlap_end.get(end_counts[i]));
                        stack1.push(this.newEmpty());
                        if (!samePoint(overlap_end.get(end_counts[i]).point, edge.end)) {
                            stack1.peek().appendCrossPoint(overlap_end.get(end_counts[i]));
                        }
                        stack1.peek().addVertex(edge);

                        stack3.push(end_counts[i]);
                    }
                }
            }
        }

        clips.add(stack1.pop()); // The last polygon (residual area).

        for (Polygon poly : clips) {
            // Pieces that fall below three distinct vertices after deduplication are dropped.
            if (poly.removeDuplicateVertices() < 3) continue; // polygon MUST have at least three vertices
            result.add(poly);
        }

        return new Object[] {result, common_edge.start == null ? null : common_edge};
    }

    /**
     * @param cutter A segment which will split the polygon
     * @return An LinkedList of all cross points (CrossPoint objects)
     */
    public LinkedList intersections(Segment cutter) {
        // Initialization
        LinkedList result = new LinkedList();
        PointF temp;
        Segment edge;
        int position = 0;

        // Detect all cross points
        EdgeIterator iter = this.edgeIterator();
        while(iter.hasNext()) {
            edge = (Segment)iter.next();
            temp = cutter.intersection(edge);
            if (temp != null) {
                result.add(new CrossPoint(this, edge, temp, position));
            }
            position++;
        }

        return result;
    }

    public EdgeIterator edgeIterator() {
        return new EdgeIterator(this, this);
    }

    /**
     * Return all vertexes of this polygon
     */
     public LinkedList getVertices() {
        return this.vertices;
     }

    /**
    * Calculate the bounds of this polygon
    */
    public final void updateBounds() {
        // Only widens the existing bounds; removing vertices never shrinks them.
        for (PointF pt : (LinkedList<PointF>) this.vertices) {
            if (pt.x < this.bounds.left) {
                this.bounds.left = pt.x;
            }
            if (pt.x > this.bounds.right) {
                this.bounds.right = pt.x;
            }
            if (pt.y < this.bounds.top) {
                this.bounds.top = pt.y;
            }
            if (pt.y > this.bounds.bottom) {
                this.bounds.bottom = pt.y;
            }
        }
    }
    
    /**
     * Compute centroid position of this polygon.
     * 
     * @return Centroid position in a PointF object.
     */
    public PointF centroid() {
        PointF center = new PointF(0, 0);
        double signedarea = 0;
        float  x0 = 0.0f; // Previous vertex X
        float  y0 = 0.0f; // Previous vertex Y
        float  x1 = 0.0f; // Current vertex X
        float  y1 = 0.0f; // Current vertex Y
        float  a = 0.0f;  // Partial signed area

        // For all edges, starting with the one closing the polygon
        Iterator iter = this.vertices.iterator();
        PointF   prev = (PointF)vertices.getLast();
        while (iter.hasNext()) {
            PointF pt = (PointF)iter.next();
            x0 = prev.x;
            y0 = prev.y;
            x1 = pt.x;
            y1 = pt.y;
            a = x0*y1 - x1*y0;
            signedarea += a;
            center.x += (x0 + x1)*a;
            center.y += (y0 + y1)*a;
            prev = pt;
        }

        // Divide by total signed area
        signedarea *= 3.0;
        center.x /= signedarea;
        center.y /= signedarea;

        return center;
    }
    
    /**
     * Calculate area of this polygon.
     * 
     * @return Area of the polygon.
     */
    public double area() {
        // Calculate value of shoelace formula
        double area = 0.0;
        // iter1 trails iter2 by one vertex; after the loop iter1 yields the last vertex, which is
        // paired with the first to close the shoelace sum.
        Iterator iter1 = vertices.iterator();
        Iterator iter2 = vertices.iterator();
        PointF first = (PointF)iter2.next();
        PointF vi = null;
        PointF vj = null;
        while(iter2.hasNext()) {
            vj = (PointF)iter1.next();
            vi = (PointF)iter2.next();
            area += vi.x*vj.y - vj.x*vi.y;
        }
        vj = (PointF)iter1.next(); // The last vertex

        // Final area, including the edge closing the polygon
        return Math.abs((first.x*vj.y - vj.x*first.y + area)/2);
    }

    /**
     * Draw the polygon
     *
     * @return Polygon path ready for drawing.
     */
    public Path toPath() {
        Path path = new Path();

        Iterator iter = this.vertices.iterator();
        PointF pt;
        if (iter.hasNext()) { // The first vertex
            pt = (PointF)iter.next();
            path.moveTo(pt.x, pt.y);
        }
        while (iter.hasNext()) {
            pt = (PointF)iter.next();
            path.lineTo(pt.x, pt.y);
        }
        path.close();

        return path;
    }
    
    /**
     * Delete consecutive duplicate vertexes from this polygon.
     *
     * @return The new vertexes count of this polygon.
     */
    public int removeDuplicateVertices() {
        // Compared cyclically starting with the last vertex, so a duplicate of the first vertex at
        // the end is removed as well.
        PointF lastPoint = (PointF) vertices.getLast();

        Iterator iter = this.vertices.iterator();
        while (iter.hasNext()) {
            PointF currPoint = (PointF) iter.next();
            if (samePoint(lastPoint, currPoint)) {
                iter.remove();
            }
            else {
                lastPoint = currPoint;
            }
        }

        this.updateBounds();
        return this.vertices.size();
    }

    /**
     * Return a string describing this polygon.
     *
     * @return Polygon's description.
     */
    public String toString() {
        StringBuilder logMsg=new StringBuilder("Polygon:\n");
        logMsg.append("--------- Polygon begin ---------\n");
        for (EdgeIterator iter = this.edgeIterator(); iter.hasNext();) {
            logMsg.append(((Segment)iter.next()) + "\n");
        }
        logMsg.append("---------- Polygon end ----------\n");

        return logMsg.toString();
    }
}
