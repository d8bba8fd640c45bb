/*
 * Float point that joins ConstantsPosition.list when built and multiplies by the given factors
 * only on its first scale call.
 */
package talroVel.module.promote;

import android.graphics.PointF;

public class ScalablePointF extends PointF implements Scalable {
	private boolean scaled;
	
	public ScalablePointF(float x, float y) {
		super(x, y);
		ConstantsPosition.list.addLast(this);
	}
	
	@Override
	public void scale(float rateX, float rateY) {
		if (!scaled) {
			scaled = true;
			x *= rateX;
			y *= rateY;
		}
	}
}
