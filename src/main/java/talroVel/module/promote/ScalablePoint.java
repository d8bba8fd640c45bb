package talroVel.module.promote;

import android.graphics.Point;

/**
 * 自适应分辨率的尺寸点。ScalablePoint 会自动添加到 ConstantsPosition 的队列中，且只缩放一次。
 * 
 * Public method scale(float rateX, float rateY)
 */
public class ScalablePoint extends Point implements Scalable {
	private boolean scaled;
	
	public ScalablePoint(int x, int y) {
		super(x, y);
		// Adds itself to the shared list so it is scaled with the others.
		ConstantsPosition.list.addLast(this);
	}
	
	@Override
	public void scale(float rateX, float rateY) {
		if (!scaled) {
			scaled = true;
			// The float products are truncated back to int coordinates.
			x *= rateX;
			y *= rateY;
		}
	}
}
