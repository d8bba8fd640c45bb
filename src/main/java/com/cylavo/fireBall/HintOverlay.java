/*
 * Draws the help panel for the current level of the StageLayer passed in. Each call to draw reads
 * owner.levelIndex: levels 0 through 8 each get their own fixed lines of text plus one or two
 * images, and any other index draws nothing. Every position is a fraction of
 * TextSprite.screenWidth and screenHeight, and every text size is a base size times
 * GameConfig.scale. Levels 1, 4 and 8 also animate a translucent flame behind a ball picture,
 * stepping through it with owner.frameIndex.
 */
package com.cylavo.fireBall;

import android.graphics.Canvas;

import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.BitmapCache;
import com.cylavo.talroVel.ElfType;
import com.moon.yijianxiaobing.R;

/**
 * 对每一个关卡的帮助文本和帮助图片（如出现）进行设置
 * 
 *
 */
class HintOverlay extends TextSprite {

	/**
	 * Source of all per-frame input: levelIndex picks the case, frameIndex drives the flame cycle,
	 * and bigSize, midSize and smallSize lift the flames; the overlay keeps no state of its own.
	 */
	final StageLayer owner;

	/**
	 * Only stores the StageLayer reference read by draw; the typeface is already set by the
	 * TextSprite constructor.
	 */
	public HintOverlay(StageLayer owner, BaseGame game) {
		super(game, ElfType.FROEGROUND);
		this.owner = owner;
	}

	/**
	 * One paint carries text size, alpha and filtering across cases and frames, so each case sets
	 * its own text size first and each flame block returns alpha to 0xff before drawing the solid
	 * ball.
	 */
	@Override
	public void draw(Canvas canvas) {
		//按关卡序号绘制对应的帮助文本
		switch(owner.levelIndex) {
		// Example with screenWidth 480 and screenHeight 800: text lines start at x 90 with
		// baselines at y 189, 220, 251 and 282, 31 pixels apart, and helpinfo01 has its top-left
		// corner at (86, 313).
		case 0:
			// Base size 24 is scaled per device, so with GameConfig.scale 1.5 the text is 36
			// pixels; this level uses a smaller size than the others.
			paint.setTextSize(24.0f * GameConfig.scale);
			canvas.drawText("\u5207\u5272\u51b0\u5757\u76f4\u5230\u8db3\u591f", screenWidth
				* 0.18749999f, screenHeight * 0.23625f, paint);
			canvas.drawText("\u5c0f\u6765\u5b8c\u6210\u5173\u5361\u76ee\u6807", screenWidth
				* 0.18749999f, screenHeight * 0.275f, paint);
			canvas.drawText("\u5e76\u4e14\u6240\u6709\u7684\u7403\u5fc5\u987b", screenWidth
				* 0.18749999f, screenHeight * 0.31375f, paint);
			canvas.drawText("\u5f85\u5728\u540c\u4e00\u5757\u51b0\u5757\u4e2d\uff01", screenWidth
				* 0.18749999f, screenHeight * 0.3525f, paint);
			canvas.drawText("", screenWidth
				* 0.18749999f, screenHeight * 0.39125f, paint);
			//绘制说明用图片，图片已经事先加入进资源文件夹中
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.helpinfo01), screenWidth
				* 0.17916666f, screenHeight * 0.39125f, paint);
			break;

		// The first line is drawn at size 26 as a heading, and the next three at 28 with baselines
		// 0.05125 of the screen height apart, after a wider gap.
		case 1:
			paint.setTextSize(26.0f * GameConfig.scale);
			canvas.drawText("\u7206\u70b8\u7403:", screenWidth
				* 0.18749999f, screenHeight * 0.23625f, paint);
			paint.setTextSize(28.0f * GameConfig.scale);
			canvas.drawText("\u5c0f\u5fc3\uff01  \u5b83\u5c06\u4f1a", screenWidth
				* 0.18749999f, screenHeight * 0.3125f, paint);
			canvas.drawText("\u5f88\u5feb\u7684\u7206\u70b8\u5f00\uff01", screenWidth
				* 0.18749999f, screenHeight * 0.36375f, paint);
			canvas.drawText("\u6240\u4ee5\uff0c\u8bf7\u52a0\u5feb\uff01", screenWidth
				* 0.18749999f, screenHeight * 0.415f, paint);
			//以下按帧序号轮流绘制爆炸球的火焰动画
			paint.setAlpha(0x9f);
			// The flame image is picked from frameIndex mod 12 in pairs, so each of the frames 01,
			// 03, 05, 07, 09 and 11 shows for two consecutive frames: frameIndex 27 gives 3 and
			// eflame03, and 12 gives 0 and eflame11. A negative frameIndex gives a negative
			// remainder in Java, matches no branch and draws no flame. Alpha 0x9f, set just
			// before, makes the flame about 62% opaque.
			if(owner.frameIndex % 12 == 1
				|| owner.frameIndex % 12 == 2)
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.eflame01), screenWidth
				* 0.6666666f
				- BitmapCache.getBitmap(game, R.drawable.eflame01).getWidth() / 2,
				screenHeight * 0.54f
				- BitmapCache.getBitmap(game, R.drawable.eflame01).getHeight() / 2
				- owner.bigSize, paint);
			else if(owner.frameIndex % 12 == 3
				|| owner.frameIndex % 12 == 4)
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.eflame03), screenWidth
					* 0.6666666f
					- BitmapCache.getBitmap(game, R.drawable.eflame01).getWidth() / 2,
					screenHeight * 0.54f
					- BitmapCache.getBitmap(game, R.drawable.eflame01).getHeight() / 2
					- owner.bigSize, paint);
				else if(owner.frameIndex % 12 == 5
					|| owner.frameIndex % 12 == 6)
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.eflame05), screenWidth
						* 0.6666666f
						- BitmapCache.getBitmap(game, R.drawable.eflame01).getWidth() / 2,
						screenHeight * 0.54f
						- BitmapCache.getBitmap(game, R.drawable.eflame01).getHeight() / 2
						- owner.bigSize, paint);
					else if(owner.frameIndex % 12 == 7
						|| owner.frameIndex % 12 == 8)
						canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.eflame07), screenWidth
							* 0.6666666f
							- BitmapCache.getBitmap(game, R.drawable.eflame01).getWidth() / 2,
							screenHeight * 0.54f
							- BitmapCache.getBitmap(game, R.drawable.eflame01).getHeight() / 2
							- owner.bigSize, paint);
						else if(owner.frameIndex % 12 == 9
							|| owner.frameIndex % 12 == 10)
							canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.eflame09), screenWidth
								* 0.6666666f
								- BitmapCache.getBitmap(game, R.drawable.eflame01).getWidth() / 2,
								screenHeight * 0.54f
								- BitmapCache.getBitmap(game, R.drawable.eflame01).getHeight() / 2
								- owner.bigSize, paint);
							else if(owner.frameIndex % 12 == 11
								|| owner.frameIndex % 12 == 0)
								canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.eflame11), screenWidth
									* 0.6666666f
									- BitmapCache.getBitmap(game, R.drawable.eflame01).getWidth() / 2,
									screenHeight * 0.54f
									- BitmapCache.getBitmap(game, R.drawable.eflame01).getHeight() / 2
									- owner.bigSize, paint);
			// Restores full opacity so the ball and any later drawing with this paint are not
			// translucent.
			paint.setAlpha(0xff);
			// The ball is centered on (2/3 of the width, 0.54 of the height) by subtracting half
			// its own size, and is drawn after the flame so it sits on top. The flames share that
			// center, but every frame is offset by eflame01's size and then raised by
			// owner.bigSize pixels. Halves use integer division, so an odd width of 75 gives 37.
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.dartexplode), screenWidth
				* 0.6666666f
				- BitmapCache.getBitmap(game, R.drawable.dartexplode).getWidth() / 2,
				screenHeight * 0.54f
				- BitmapCache.getBitmap(game, R.drawable.dartexplode).getHeight() / 2, paint);

			break;

		// Heading and body share size 26 here, with baselines 0.05125 of the screen height apart;
		// helpinfo02 goes below them with its top-left corner at x 0.17916666 of the width.
		case 2:
			paint.setTextSize(26.0f * GameConfig.scale);
			canvas.drawText("\u91d1\u5c5e\u8fb9\u7f18\u5c06", screenWidth
				* 0.18749999f, screenHeight * 0.23625f, paint);
			canvas.drawText("\u4f1a\u4fdd\u62a4\u51b0\u5757  ", screenWidth
				* 0.18749999f, screenHeight * 0.2875f, paint);
			canvas.drawText("\u6765\u9632\u6b62\u60a8\u7684\u5207\u5272\uff01", screenWidth
				* 0.18749999f, screenHeight * 0.33875f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.helpinfo02), screenWidth
				* 0.17916666f, screenHeight * 0.37875f, paint);
			break;

		// This level shifts its text right to x 0.20833333 of the width, 100 pixels on a 480-wide
		// screen instead of 90; slowbuff is placed by its top-left corner, not centered.
		case 3:
			paint.setTextSize(26.0f * GameConfig.scale);
			canvas.drawText("\u7f13\u6162\u9b54\u6cd5:", screenWidth
				* 0.20833333f, screenHeight * 0.23625f, paint);
			paint.setTextSize(28.0f * GameConfig.scale);
			canvas.drawText("\u8ba9\u6240\u6709\u7403 ", screenWidth
				* 0.20833333f, screenHeight * 0.3125f, paint);
			canvas.drawText("\u7684\u901f\u5ea6\u90fd\u964d ", screenWidth
				* 0.20833333f, screenHeight * 0.36375f, paint);
			canvas.drawText("\u4f4e!", screenWidth
				* 0.20833333f, screenHeight * 0.415f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.slowbuff), screenWidth
				* 0.5833333f, screenHeight * 0.515f, paint);
			break;

		// Same layout and flame cycle as level 1, but with the gflame frames, the dartinvisible2
		// ball and a lift of owner.midSize.
		case 4:
			paint.setTextSize(26.0f * GameConfig.scale);
			canvas.drawText("\u9690\u5f62\u7403:", screenWidth
				* 0.18749999f, screenHeight * 0.23625f, paint);
			paint.setTextSize(28.0f * GameConfig.scale);
			canvas.drawText("\u8fd9\u4e9b\u7403\u5c06\u4f1a", screenWidth
				* 0.18749999f, screenHeight * 0.3125f, paint);
			canvas.drawText("\u65f6\u4e0d\u65f6\u7684\u53d8\u6210 ", screenWidth
				* 0.18749999f, screenHeight * 0.36375f, paint);
			canvas.drawText("\u900f\u660e\uff01", screenWidth
				* 0.18749999f, screenHeight * 0.415f, paint);
			paint.setAlpha(0x9f);
			// Every frame is offset by the size of gflame01, so frames of other sizes share its
			// anchor rather than their own centers.
			if(owner.frameIndex % 12 == 1
				|| owner.frameIndex % 12 == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.gflame01), screenWidth
					* 0.6666666f
					- BitmapCache.getBitmap(game, R.drawable.gflame01).getWidth() / 2,
					screenHeight * 0.54f
					- BitmapCache.getBitmap(game, R.drawable.gflame01).getHeight() / 2
					- owner.midSize, paint);
			else if(owner.frameIndex % 12 == 3
				|| owner.frameIndex % 12 == 4)
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.gflame03), screenWidth
					* 0.6666666f
					- BitmapCache.getBitmap(game, R.drawable.gflame01).getWidth() / 2,
					screenHeight * 0.54f
					- BitmapCache.getBitmap(game, R.drawable.gflame01).getHeight() / 2
					- owner.midSize, paint);
				else if(owner.frameIndex % 12 == 5
					|| owner.frameIndex % 12 == 6)
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.gflame05), screenWidth
						* 0.6666666f
						- BitmapCache.getBitmap(game, R.drawable.gflame01).getWidth() / 2,
						screenHeight * 0.54f
						- BitmapCache.getBitmap(game, R.drawable.gflame01).getHeight() / 2
						- owner.midSize, paint);
					else if(owner.frameIndex % 12 == 7
						|| owner.frameIndex % 12 == 8)
						canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.gflame07), screenWidth
							* 0.6666666f
							- BitmapCache.getBitmap(game, R.drawable.gflame01).getWidth() / 2,
							screenHeight * 0.54f
							- BitmapCache.getBitmap(game, R.drawable.gflame01).getHeight() / 2
							- owner.midSize, paint);
						else if(owner.frameIndex % 12 == 9
							|| owner.frameIndex % 12 == 10)
							canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.gflame09), screenWidth
								* 0.6666666f
								- BitmapCache.getBitmap(game, R.drawable.gflame01).getWidth() / 2,
								screenHeight * 0.54f
								- BitmapCache.getBitmap(game, R.drawable.gflame01).getHeight() / 2
								- owner.midSize, paint);
							else if(owner.frameIndex % 12 == 11
								|| owner.frameIndex % 12 == 0)
								canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.gflame11), screenWidth
									* 0.6666666f
									- BitmapCache.getBitmap(game, R.drawable.gflame01).getWidth() / 2,
									screenHeight * 0.54f
									- BitmapCache.getBitmap(game, R.drawable.gflame01).getHeight() / 2
									- owner.midSize, paint);
			// Full opacity again before the ball, which is centered by its own size and not
			// lifted.
			paint.setAlpha(0xff);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.dartinvisible2), screenWidth
				* 0.6666666f
				- BitmapCache.getBitmap(game, R.drawable.dartinvisible2).getWidth() / 2,
				screenHeight * 0.54f
				- BitmapCache.getBitmap(game, R.drawable.dartinvisible2).getHeight() / 2, paint);

			break;

		// Only two body lines here; extralifebuff is drawn by its top-left corner at (0.5833333 of
		// the width, 0.515 of the height), which is (280, 412) on a 480 by 800 screen.
		case 5:
			paint.setTextSize(26.0f * GameConfig.scale);
			canvas.drawText("\u989d\u5916\u7684\u5207\u5272\u9b54\u6cd5:", screenWidth
				* 0.18749999f, screenHeight * 0.23625f, paint);
			paint.setTextSize(28.0f * GameConfig.scale);
			canvas.drawText("\u70b9\u51fb\u6b64\u9b54\u6cd5\u5c06 ", screenWidth
				* 0.18749999f, screenHeight * 0.3125f, paint);
			canvas.drawText("\u4e00\u4e2a\u989d\u5916\u7684\u673a\u4f1a\uff01", screenWidth
				* 0.18749999f, screenHeight * 0.36375f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.extralifebuff), screenWidth
				* 0.5833333f, screenHeight * 0.515f, paint);
			break;

		case 6:
			paint.setTextSize(26.0f * GameConfig.scale);
			canvas.drawText("\u8f70\u70b8\u9b54\u6cd5:", screenWidth
				* 0.18749999f, screenHeight * 0.23625f, paint);
			paint.setTextSize(28.0f * GameConfig.scale);
			canvas.drawText("\u70b9\u51fb\u8fd9\u4e2a\u9b54\u6cd5 ", screenWidth
				* 0.18749999f, screenHeight * 0.3125f, paint);
			canvas.drawText("\u5c06\u4f1a\u6467\u6bc1\u6240\u6709 ", screenWidth
				* 0.18749999f, screenHeight * 0.36375f, paint);
			canvas.drawText("\u7403\u4e2d\u7684\u4e00\u4e2a\uff01", screenWidth
				* 0.18749999f, screenHeight * 0.415f, paint);
			// Turns on bitmap filtering for the explodebuff draw; nothing here turns it off, so it
			// stays on for every later draw with this paint, including other levels' images.
			paint.setFilterBitmap(true);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.explodebuff), screenWidth
				* 0.5833333f, screenHeight * 0.515f, paint);
			break;

		// Two images are drawn here: helpinfo03 first, with its top at 0.435 of the height, then
		// tiebuff at (0.6041667 of the width, 0.5275 of the height), which lands on top wherever
		// they overlap.
		case 7:
			paint.setTextSize(26.0f * GameConfig.scale);
			canvas.drawText("\u5f3a\u529b\u5207\u5272\u9b54\u6cd5:", screenWidth
				* 0.18749999f, screenHeight * 0.23625f, paint);
			paint.setTextSize(28.0f * GameConfig.scale);
			canvas.drawText("\u70b9\u51fb\u8fd9\u4e2a\u9b54\u6cd5 ", screenWidth
				* 0.18749999f, screenHeight * 0.3125f, paint);
			canvas.drawText("\u60a8\u5c06\u62e5\u6709\u4e00\u6b21", screenWidth
				* 0.18749999f, screenHeight * 0.36375f, paint);
			canvas.drawText("\u5f3a\u529b\u5207\u5272\uff01", screenWidth
				* 0.18749999f, screenHeight * 0.415f, paint);
			paint.setFilterBitmap(true);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.helpinfo03), screenWidth
				* 0.17916666f, screenHeight * 0.435f, paint);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.tiebuff), screenWidth
				* 0.6041667f, screenHeight * 0.5275f, paint);
			break;

		// Same flame pattern as levels 1 and 4, using the c1flame frames, changedart_a as the ball
		// and owner.smallSize as the lift.
		case 8:
			paint.setTextSize(26.0f * GameConfig.scale);
			canvas.drawText("\u81a8\u80c0\u7403:", screenWidth
				* 0.18749999f, screenHeight * 0.23625f, paint);
			paint.setTextSize(28.0f * GameConfig.scale);
			canvas.drawText("\u5c0f\u5fc3\uff01  \u5b83\u5c06\u4f1a", screenWidth
				* 0.18749999f, screenHeight * 0.3125f, paint);
			canvas.drawText("\u5f88\u5feb\u7684\u81a8\u80c0\u5f00\uff01", screenWidth
				* 0.18749999f, screenHeight * 0.36375f, paint);
			canvas.drawText("\u6240\u4ee5\uff0c\u8bf7\u52a0\u5feb\uff01", screenWidth
				* 0.18749999f, screenHeight * 0.415f, paint);
			paint.setAlpha(0x9f);
			if(owner.frameIndex % 12 == 1
				|| owner.frameIndex % 12 == 2)
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.c1flame01), screenWidth
					* 0.6666666f
					- BitmapCache.getBitmap(game, R.drawable.c1flame01).getWidth() / 2,
					screenHeight * 0.54f
					- BitmapCache.getBitmap(game, R.drawable.c1flame01).getHeight() / 2
					- owner.smallSize, paint);
			else if(owner.frameIndex % 12 == 3
				|| owner.frameIndex % 12 == 4)
				canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.c1flame03), screenWidth
					* 0.6666666f
					- BitmapCache.getBitmap(game, R.drawable.c1flame01).getWidth() / 2,
					screenHeight * 0.54f
					- BitmapCache.getBitmap(game, R.drawable.c1flame01).getHeight() / 2
					- owner.smallSize, paint);
				else if(owner.frameIndex % 12 == 5
					|| owner.frameIndex % 12 == 6)
					canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.c1flame05), screenWidth
						* 0.6666666f
						- BitmapCache.getBitmap(game, R.drawable.c1flame01).getWidth() / 2,
						screenHeight * 0.54f
						- BitmapCache.getBitmap(game, R.drawable.c1flame01).getHeight() / 2
						- owner.smallSize, paint);
					else if(owner.frameIndex % 12 == 7
						|| owner.frameIndex % 12 == 8)
						canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.c1flame07), screenWidth
							* 0.6666666f
							- BitmapCache.getBitmap(game, R.drawable.c1flame01).getWidth() / 2,
							screenHeight * 0.54f
							- BitmapCache.getBitmap(game, R.drawable.c1flame01).getHeight() / 2
							- owner.smallSize, paint);
						else if(owner.frameIndex % 12 == 9
							|| owner.frameIndex % 12 == 10)
							canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.c1flame09), screenWidth
								* 0.6666666f
								- BitmapCache.getBitmap(game, R.drawable.c1flame01).getWidth() / 2,
								screenHeight * 0.54f
								- BitmapCache.getBitmap(game, R.drawable.c1flame01).getHeight() / 2
								- owner.smallSize, paint);
							else if(owner.frameIndex % 12 == 11
								|| owner.frameIndex % 12 == 0)
								canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.c1flame11), screenWidth
									* 0.6666666f
									- BitmapCache.getBitmap(game, R.drawable.c1flame01).getWidth() / 2,
									screenHeight * 0.54f
									- BitmapCache.getBitmap(game, R.drawable.c1flame01).getHeight() / 2
									- owner.smallSize, paint);
			// Restores full opacity so the ball is drawn solid over the flame.
			paint.setAlpha(0xff);
			canvas.drawBitmap(BitmapCache.getBitmap(game, R.drawable.changedart_a), screenWidth
				* 0.6666666f
				- BitmapCache.getBitmap(game, R.drawable.changedart_a).getWidth() / 2,
				screenHeight * 0.54f
				- BitmapCache.getBitmap(game, R.drawable.changedart_a).getHeight() / 2, paint);

			break;
		// Level indexes outside 0 to 8 leave the panel without help text or images.
		default:
			break;
		}
	}

}
