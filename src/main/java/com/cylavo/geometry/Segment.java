/*
 * Plane segment helpers used by the polygon code: an intersection point, a crossing test, a
 * containment test, extension past one end, and two tolerance tests of a point's distance. The
 * distance is measured to the segment's line, or to the nearer end when the point lies past that
 * end.
 */
package com.cylavo.geometry;

import android.graphics.PointF;

public class Segment {
	public PointF start;
	public PointF end;
	
	public Segment(float start_x, float start_y, float end_x, float end_y) {
		this(new PointF(start_x, start_y), new PointF(end_x, end_y));
	}
	
	public Segment(PointF a, PointF b) {
		start = a;
		end   = b;
	}
	
	/**
	 * 2D cross product of vectors O and A, whose sign tells on which side A lies relative to O.
	 */
	private final double cross(double xO, double yO, double xA, double yA) {
		return xO*yA - xA*yO;
	}
	
	public float length() {
		return (float) Math.sqrt((start.x - end.x) * (start.x - end.x) + (start.y - end.y) * (start.y - end.y));
	}
	
	public float distance(PointF a, PointF b) {
		return (float) Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y)); 
	}
	
	public final PointF intersection(Segment l) {
		if (!crosses(l)) return null;
		PointF result;
		
		// Cross product of the two direction vectors; it is zero for parallel lines, so collinear
		// overlapping segments give null even when crosses is true.
		float denom = (end.y-start.y)*(l.end.x-l.start.x) - (l.end.y-l.start.y)*(end.x-start.x);
		if (denom == 0.0) return null; // parallel
		
		// Numerator of the x coordinate from the two-line intersection formula, using each line's
		// start.x*end.y - start.y*end.x term.
		float num_x = (l.start.y*l.end.x - l.start.x*l.end.y)*(end.x-start.x) - (start.y*end.x - start.x*end.y)*(l.end.x-l.start.x);
		result = new PointF(num_x/denom,0.0f);
		// y is taken from the slope form of the less steep segment: a vertical or nearly vertical
		// one would divide by zero or by a rounding error. Both cannot be vertical, because denom
		// is nonzero.
		if (Math.abs(end.x - start.x) < Math.abs(l.end.x - l.start.x)) {
			result.y = (result.x-l.start.x) * (l.end.y-l.start.y) / (l.end.x-l.start.x) + l.start.y;
		}
		else {
			result.y = (result.x-start.x) * (end.y-start.y) / (end.x-start.x) + start.y;
		}
		
		return result;
	}
	
	/**
	 * Option 1 keeps end and pushes start back by ratio times the segment vector; any other option
	 * keeps start and pushes end out. E.g. (0,0)->(2,0) with option 2 and ratio 0.5 gives
	 * (0,0)->(3,0).
	 */
	public Segment extend(int option, float ratio) {
		Segment result = new Segment(0, 0, 0, 0);
		if (option == 1) {
			result.end.x = end.x;
			result.end.y = end.y;
			float delta_x = start.x - end.x;
            float delta_y = start.y - end.y;
            result.start.x = start.x + delta_x * ratio;
            result.start.y = start.y + delta_y * ratio;
		} else {
			result.start.x = start.x;
			result.start.y = start.y;
			float delta_x = end.x - start.x;
            float delta_y = end.y - start.y;
            result.end.x = end.x + delta_x * ratio;
            result.end.y = end.y + delta_y * ratio;
		}
		return result;
	}
	
	public final boolean contains(PointF p) {
		// The point must lie in the box spanned by the ends and on the line, where the cross
		// product of (p - start) and (end - start) is compared with a near-zero bound.
		if ((start.x <= p.x && p.x <= end.x || end.x <= p.x && p.x <= start.x) &&
			(start.y <= p.y && p.y <= end.y || end.y <= p.y && p.y <= start.y) &&
			Math.abs((p.y-start.y)*(end.x-start.x) - (end.y-start.y)*(p.x-start.x)) < 0.000000001f)
		{
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Returns true for any point lying past either end. Otherwise it returns false only when the
	 * point is closer to the line than tolerance. A degenerate segment compares the tolerance with
	 * the distance to start.
	 */
	public boolean isWithin(PointF z, float tolerance) {
		boolean result;
		float ax,ay,bx,by,c,a,b;
		
        if (start.equals(end))
            result = tolerance > distance(z,start) ? false:true;
        else if (start.x == end.x) { // If lines are vertical
            c = distance(start,end);
            a = distance(z,start);
            b = distance(z,end);
			if (c*c+a*a < b*b)
				result = true;
            else if (c*c+b*b < a*a)
				result = true;
			else
				result = tolerance > Math.abs(z.x-start.x) ? false:true;
        } else if (start.y == end.y) { // If lines are horizontal
            c = distance(start,end);
            a = distance(z,start);
            b = distance(z,end);
			if (c*c+a*a < b*b)
				result = true;
            else if (c*c+b*b < a*a)
				result = true;
			else
				result = tolerance > Math.abs(z.y-start.y) ? false:true;
        } else { // If lines are not right or straight
            c = distance(start,end);
            a = distance(z,start);
            b = distance(z,end);
			if (c*c+a*a < b*b) {
				result = true;
			}
            else if (c*c+b*b < a*a) {
				result = true;
			}
            else{
                ax = end.x;
                ay = end.y;
				
                bx = start.x;
                by = start.y;
				
                // c = -dx/dy for the segment direction, so (1, c) is a normal and the next line is
                // the perpendicular distance from z to the infinite line through start.
                c = (ax - bx)/(by - ay);
                a = (float) (Math.abs(-c*by-bx + (z.x+z.y*c)) / Math.sqrt(1.0 + c*c));
                result = tolerance > a ? false:true;
            }
        }
        return result;
    }

	/**
	 * Returns true when the point is within tolerance: past an end it uses the distance to that
	 * end, otherwise the perpendicular distance. E.g. (0,0)->(4,0), z = (6,1): c²+b² = 16+5 < 37 =
	 * a², so b ≈ 2.24 is used, and with tolerance 3 the result is true.
	 */
	public boolean isBeyond(PointF z, float tolerance) {
		boolean result;
		float ax,ay,bx,by,c,a,b;
		
        if (start.equals(end))
            result = tolerance < distance(z,start) ? false:true;
        else if (start.x == end.x) { // If lines are vertical
            c = distance(start,end);
            a = distance(z,start);
            b = distance(z,end);
			if (c*c+a*a < b*b)
				result = tolerance < a ? false:true;
            else if (c*c+b*b < a*a)
				result = tolerance < b ? false:true;
			else
				result = tolerance < Math.abs(z.x-start.x) ? false:true;
        } else if (start.y == end.y) { // If lines are horizontal
            c = distance(start,end);
            a = distance(z,start);
            b = distance(z,end);
			if (c*c+a*a < b*b)
				result = tolerance < a ? false:true;
            else if (c*c+b*b < a*a)
				result = tolerance < b ? false:true;
			else
				result = tolerance < Math.abs(z.y-start.y) ? false:true;
        } else { // If lines are not right or straight
            c = distance(start,end);
            a = distance(z,start);
            b = distance(z,end);
			if (c*c+a*a < b*b) {
				result = tolerance < a ? false:true;
			}
            else if (c*c+b*b < a*a) {
				result = tolerance < b ? false:true;
			}
            else{
                ax = end.x;
                ay = end.y;
				
                bx = start.x;
                by = start.y;
				
                c = (ax - bx)/(by - ay);
                a = (float) (Math.abs(-c*by-bx + (z.x+z.y*c)) / Math.sqrt(1.0 + c*c));
                result = tolerance < a ? false:true;
            }
        }
        return result;
    }

	/**
	 * The bounding boxes must overlap first; the straddle test then requires each segment's ends
	 * to lie on opposite sides of the other, or on it.
	 */
	public final boolean crosses(Segment l) {
		if (Math.max(start.x,end.x) < Math.min(l.start.x,l.end.x)) return false;
		if (Math.max(l.start.x,l.end.x) < Math.min(start.x,end.x)) return false;
		if (Math.max(start.y,end.y) < Math.min(l.start.y,l.end.y)) return false;
		if (Math.max(l.start.y,l.end.y) < Math.min(start.y,end.y)) return false;
		
		// Products of 0 are accepted, so touching at an endpoint or lying on the same line counts
		// as crossing.
		if (cross(start.x-l.start.x,start.y-l.start.y,l.end.x-l.start.x,l.end.y-l.start.y) *
			cross(end.x-l.start.x,end.y-l.start.y,l.end.x-l.start.x,l.end.y-l.start.y) <= 0 &&
			cross(l.start.x-start.x,l.start.y-start.y,end.x-start.x,end.y-start.y) *
			cross(l.end.x-start.x,l.end.y-start.y,end.x-start.x,end.y-start.y) <= 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
     * Return a string describing this segment.
     * 
     * @return Segment's description.
     */
	public String toString() {
		return "("+start.x+", "+start.y+") --> ("+end.x+", "+end.y+")";
	}
}
