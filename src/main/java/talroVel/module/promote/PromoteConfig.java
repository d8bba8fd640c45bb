/*
 * Supplies PromoteFrame's layout: portrait and landscape offsets from the frame centre, text and
 * stroke sizes, line counts, colors and drawable ids, with isLandscape choosing between the two
 * sets at each call. Every position and size is a ScalablePoint or ScalablePointF, which adds
 * itself to ConstantsPosition.list when built. All of them are therefore queued before the
 * constructor calls ConstantsPosition.init with factors picked from screen density. The width
 * factor is also kept as the match rate that Element uses to scale the promote bitmap.
 */
package talroVel.module.promote;

import android.graphics.Color;
import android.graphics.Point;

import com.cylavo.talroVel.BaseGame;
import com.moon.yijianxiaobing.R;

import java.io.Serializable;

/*
 * Portrait Mode
 * PointBackground = (BackgroudSize.x/2 + 3, BackgroudSize.y/2)
 * PointDownload = (BackgroudSize.x/2, BackgroudSize.y/2 + 135);
 * PointCancle = (BackgroudSize.x/2 + 97, BackgroudSize.y/2 - 137);
 * PointPicture = (BackgroudSize.x/2, BackgroudSize.y/2 - 59);
 * PointCornor = (BackgroudSize.x/2, BackgroudSize.y/2 + 23);
 * 
 * TextSize = 25
 * AppInfoSize = 18
 * AppInfoSize = (195,90)
 * PointAppInfo = (BackgroudSize.x/2 - 97, BackgroudSize.y/2 + 20);
 * RectStroskeWidth = 3;
 * 
 * Landscape Mode
 *  PointBackground = (BackgroudSize.x/2 + 3, BackgroudSize.y/2)
	PointDownload = (BackgroudSize.x/2 - 97, BackgroudSize.y/2 + 55);
	PointCancle = (BackgroudSize.x/2 + 155, BackgroudSize.y/2 + 58);
	PointPicture = (BackgroudSize.x/2 - 69, BackgroudSize.y/2 - 35);
	PointCornor = (BackgroudSize.x/2, BackgroudSize.y/2 - 55);
	
	TextSize = 18
	AppInfoSize = 13
	AppInfoSize = (120,95)
	PointAppInfo = (BackgroudSize.x/2 + 40, BackgroudSize.y/2 - 63);
	RectStroskeWidth = 3;
 */
public class PromoteConfig extends ConstantsPosition implements Serializable {
	private static final long serialVersionUID = -3320530446645807570L;
	
	private final ScalablePoint BACKGROUND;
	private final ScalablePoint DOWN_LOAD;
	private final ScalablePoint CANCEL;
	private final ScalablePoint IMAGE_LT;
	private final ScalablePoint CORNOR;
	private final ScalablePoint TITLE;
	
	/**
	 * Only x is read, as a text size; y is 0 and unused, so sizes follow the horizontal factor.
	 */
	private final ScalablePointF TITLE_SIZE;
	private final ScalablePointF DESCRIBE_SIZE;
	private final ScalablePoint APP_INFO_SIZE;
	private final ScalablePoint APP_INFO_LEFT_TOP;
	private final ScalablePointF RECT_STROKE_WIDTH;
	/**
	 * The line count is a plain int and is not rescaled with density.
	 */
	private final int DESCRIBE_LINES;
	
	private final ScalablePoint BACKGROUND_LAND;
	private final ScalablePoint DOWN_LOAD_LAND;
	private final ScalablePoint CANCEL_LAND;
	private final ScalablePoint IMAGE_LT_LAND;
	private final ScalablePoint CORNOR_LAND;
	private final ScalablePoint TITLE_LAND;
	
	private final ScalablePointF TITLE_SIZE_LAND;
	private final ScalablePointF DESCRIBE_SIZE_LAND;
	private final ScalablePoint APP_INFO_SIZE_LAND;
	private final ScalablePoint APP_INFO_LEFT_TOP_LAND;
	private final ScalablePointF RECT_STROKE_WIDTH_LAND;
	private final int DESCRIBE_LINES_LAND;
	
	private final int TITLE_COLOR;
	private final int DESCRIBE_COLOR;// Color.WHITE;
	private final int BOX_COLOR;
	
	/**
	 * Defaults to 1 and is overwritten by every density branch in the constructor.
	 */
	private float rate = 1;
	private boolean isLandscape;
	
	public PromoteConfig(BaseGame mGame, boolean isLandscape) {
		BACKGROUND = new ScalablePoint(3, 0);
		DOWN_LOAD = new ScalablePoint(0, 135);
		CANCEL = new ScalablePoint(97, -137);
		IMAGE_LT = new ScalablePoint(0, -59);
		CORNOR = new ScalablePoint(0, 23);
		TITLE = new ScalablePoint(0, -145);
		
		TITLE_SIZE = new ScalablePointF(25, 0);
		DESCRIBE_SIZE = new ScalablePointF(18, 0);
		APP_INFO_SIZE = new ScalablePoint(195, 90);
		APP_INFO_LEFT_TOP = new ScalablePoint(-97, 20);
		RECT_STROKE_WIDTH = new ScalablePointF(3, 0);
		DESCRIBE_LINES = 4;
		
		BACKGROUND_LAND = new ScalablePoint(3, 0);
		DOWN_LOAD_LAND = new ScalablePoint(-97, 55);
		CANCEL_LAND = new ScalablePoint(155, 58);
		IMAGE_LT_LAND = new ScalablePoint(-69, -35);
		CORNOR_LAND = new ScalablePoint(0, -55);
		TITLE_LAND = new ScalablePoint(0, -90);
		
		TITLE_SIZE_LAND = new ScalablePointF(18, 0);
		DESCRIBE_SIZE_LAND = new ScalablePointF(13, 0);
		APP_INFO_SIZE_LAND = new ScalablePoint(120, 95);
		APP_INFO_LEFT_TOP_LAND = new ScalablePoint(40, -63);
		RECT_STROKE_WIDTH_LAND = new ScalablePointF(3, 0);
		DESCRIBE_LINES_LAND = 6;
		
		TITLE_COLOR = Color.rgb(255, 241, 79);
		DESCRIBE_COLOR = Color.WHITE;
		// Opaque ARGB value; its alpha is replaced by the frame alpha when Element draws the box.
		BOX_COLOR = 0xFF2A1E1C;
		
		this.isLandscape = isLandscape;
		
		// Density 240 or more keeps factors of 1; 160 to 239 uses 384/576, about 0.667, wide and
		// 360/600 = 0.6 high; lower densities use 0.5 and 0.45. At 160, a 300-pixel image is drawn
		// 200 pixels wide.
		int dpi = mGame.getActivity().getScreenDensity();
		if (dpi >= 240) {
			ConstantsPosition.init(1, 1);
			rate = 1;
		} else if (dpi >= 160) {
			float rateWidth = 384.0f / 576;
			float rateHeight = 360.0f / 600.0f;
			ConstantsPosition.init(rateWidth, rateHeight);
			// Only the width factor is kept, so the bitmap scales uniformly by it.
			rate = rateWidth;
		} else {
			float rateWidth = 0.5f;
			float rateHeight = 0.45f;
			ConstantsPosition.init(rateWidth, rateHeight);
			rate = rateWidth;
		}
	}
	
	public int background() {
		// Each drawable choice, like the layout values, is decided per call from the isLandscape
		// value fixed at construction.
		return isLandscape ? R.drawable.promote_background_land : R.drawable.promote_background;
	}
	
	public int boxColor() {
		return BOX_COLOR;
	}
	
	public float boxPaintSize() {
		// Stroke width also passes through the horizontal scale factor.
		return isLandscape ? RECT_STROKE_WIDTH_LAND.x : RECT_STROKE_WIDTH.x;
	}
	
	/**
	 * The Point carries two drawable ids for a ButtonSprite, not coordinates; a new one is built
	 * on each call and never scaled.
	 */
	public Point cancelIds() {
		return new Point(R.drawable.promote_cancel_1, R.drawable.promote_cancel_2);
	}
	
	public int describeColor() {
		return DESCRIBE_COLOR;
	}
	
	public int describeLines() {
		// Landscape fits 6 description lines, portrait 4.
		return isLandscape ? DESCRIBE_LINES_LAND : DESCRIBE_LINES;
	}
	
	public float describePaintSize() {
		return isLandscape ? DESCRIBE_SIZE_LAND.x : DESCRIBE_SIZE.x;
	}
	
	public float getMatchRate() {
		return rate;
	}
	
	public Point loadIds() {
		return new Point(R.drawable.promote_download_1, R.drawable.promote_download_2);
	}
	
	public int ornato() {
		return isLandscape ? R.drawable.promote_ornato_land : R.drawable.promote_ornato;
	}
	
	/**
	 * Returns the stored point itself, as do the other position accessors, so any change by the
	 * caller alters this config's value too.
	 */
	public Point pBackground() {
		return isLandscape ? BACKGROUND_LAND : BACKGROUND;
	}
	
	public Point pCancel() {
		return isLandscape ? CANCEL_LAND : CANCEL;
	}
	
	public Point pDescribeLT() {
		return isLandscape ? APP_INFO_LEFT_TOP_LAND : APP_INFO_LEFT_TOP;
	}
	
	public Point pDescribeSize() {
		return isLandscape ? APP_INFO_SIZE_LAND : APP_INFO_SIZE;
	}
	
	public Point pImage() {
		return isLandscape ? IMAGE_LT_LAND : IMAGE_LT;
	}
	
	public Point pLoad() {
		return isLandscape ? DOWN_LOAD_LAND : DOWN_LOAD;
	}
	
	public Point pOrnato() {
		return isLandscape ? CORNOR_LAND : CORNOR;
	}
	
	public Point pTitle() {
		return isLandscape ? TITLE_LAND : TITLE;
	}
	
	public int titleColor() {
		return TITLE_COLOR;
	}
	
	public float titlePaintSize() {
		return isLandscape ? TITLE_SIZE_LAND.x : TITLE_SIZE.x;
	}
}
