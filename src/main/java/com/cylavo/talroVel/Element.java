package com.cylavo.talroVel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * A clipped frame rectangle with two transforms: the outer frame transform is applied first, then
 * the inner logic transform that children are drawn in.
 */
public class Element extends ObjectGroup {
	public static int GAME_WIDTH = 320;
	public static int GAME_HEIGHT = 480;

	private static final float PI = 3.1415927f;

	private int DebugDrawColor;
	private float mFrameScaleX = 1;
	private float mFrameScaleY = 1;
	private float mLogicScaleX = 1;
	private float mLogicScaleY = 1;
	private float mLogicCentreX = 0;
	private float mLogicCentreY = 0;
	private float mFrameCentreX = 0;
	private float mFrameCentreY = 0;
	private float mLogicRotate = 0;
	private float mFrameRotate = 0;
	
	private RectF mFrameRectF = new RectF();
	private Bitmap mBackground = null;
	
	public BaseGame mGame;
	private boolean isDebugDraw = false;
	
	private int alpha = 255;
	
	/**
	 * The rectangle spans left to left + width and top to top + height.
	 */
	public Element(BaseGame game, LayerType layer, int left, int top, int width, int height) {
		super(layer);
		mGame = game;
		
		mFrameRectF.left = left;
		mFrameRectF.top = top;
		mFrameRectF.right = mFrameRectF.left + width;
		mFrameRectF.bottom = mFrameRectF.top + height;
		
		// Must run after the rectangle is set, since the centres are taken from it.
		setDefaultCentre();
	}
	
	public void DebugDraw(int color){
		isDebugDraw = true;
		DebugDrawColor = color;
	}

	@Override
	public void draw(Canvas canvas) {
		// Every transform and the clip below are undone by the matching restore at the end.
		canvas.save();
		
		/**
		 * 外框矩阵
		 */
		// 缩放 注意点：缩放点（mFrameCentreX，mFrameCentreY）
		canvas.scale(mFrameScaleX, mFrameScaleY, mFrameCentreX, mFrameCentreY);
		// 旋转 注意点：旋转点（mFrameCentreX，mFrameCentreY）
		canvas.rotate(mFrameRotate, mFrameCentreX, mFrameCentreY);
		// 剪裁
		canvas.clipRect(mFrameRectF);
		// 绘制背景
		if(mBackground != null) canvas.drawBitmap(mBackground, mFrameRectF.left, mFrameRectF.top, mGame.getPaint());
		
		/**
		 * 内部逻辑矩阵
		 */
		// 缩放 注意点：缩放点（mFrameCentreX，mFrameCentreY）
		canvas.scale(mLogicScaleX, mLogicScaleY, mFrameCentreX, mFrameCentreY);
		// 旋转 注意点：旋转点（mFrameCentreX，mFrameCentreY）
		canvas.rotate(mLogicRotate, mFrameCentreX, mFrameCentreY);
		// 变换坐标 原点{传入坐标(mFrameCentreX,mFrameCentreY) ---> 逻辑中心(mLogicCentreX , mLogicCentreY)}
		canvas.translate(-mLogicCentreX + mFrameCentreX, -mLogicCentreY + mFrameCentreY);
		
		/**
		 * 控件view
		 */
		// 让框中有颜色
		if (isDebugDraw)
			canvas.drawColor(DebugDrawColor);
		// 绘制控件view
		super.draw(canvas);
		
		// Balances the save above, so siblings drawn later are not affected by this frame's clip
		// or transforms.
		canvas.restore();
	}
	
	/**
	 * frame坐标系转logic坐标系
	 * @param g 传入屏幕系或者父控件的x坐标
	 * @param h 传入屏幕系或者父控件的y坐标
	 * @return 子控件的逻辑x坐标
	 */
	public float frameToLogicX(float g, float h){
		// Inverse of logicToFrameX: undo the offset from the frame centre, divide by the logic
		// scale, rotate back by mLogicRotate degrees, then add the logic centre. A logic scale of
		// 0 divides by zero.
		return 	((g - mFrameCentreX)/mLogicScaleX)*(float)Math.cos((mLogicRotate/180)*PI)+
				((h - mFrameCentreY)/mLogicScaleY)*(float)Math.sin((mLogicRotate/180)*PI)+
				mLogicCentreX;
	}
	/**
	 *   frame坐标系转logic坐标系
	 * @param g 传入父控件的x坐标
	 * @param h 传入父控件的y坐标
	 * @return 子控件的逻辑y坐标
	 */
	public float frameToLogicY(float g, float h){
		return 	-((g - mFrameCentreX)/mLogicScaleX)*(float)Math.sin((mLogicRotate/180)*PI)+
				((h - mFrameCentreY)/mLogicScaleY)*(float)Math.cos((mLogicRotate/180)*PI)+
				mLogicCentreY;
	}
	
	/**
	 * frame坐标系转screen坐标系
	 * @param g 传入屏幕系或者父控件的x坐标
	 * @param h 传入屏幕系或者父控件的y坐标
	 * @return 子控件的屏幕x坐标
	 */
	public float frameToScreenX(float g, float h){
		// With no rotation and a scale of 2 about centre 160, frame x 170 maps to screen x 180.
		return 	((g - mFrameCentreX) * mFrameScaleX) * (float)Math.cos((-this.mFrameRotate/180)*PI)+
				((h - mFrameCentreY) * this.mFrameScaleY) * (float)Math.sin((-this.mFrameRotate/180)*PI) + 
				mFrameCentreX;
	}
	/**
	 * frame坐标系转screen坐标系
	 * @param g 传入父控件的x坐标
	 * @param h 传入父控件的y坐标
	 * @return 子控件的屏幕y坐标
	 */
	public float frameToScreenY(float g, float h){
		return 	-((g - mFrameCentreX) * mFrameScaleX) * (float)Math.sin((-this.mFrameRotate/180)*PI)+
				((h - mFrameCentreY) * this.mFrameScaleY) * (float)Math.cos((-this.mFrameRotate/180)*PI) + 
				mFrameCentreY;
	}
	
	
	public int getAlpha() {
		return alpha;
	}
	
	/**
	 * 得到原始控件的高度
	 */
	public float getBaiscHeight() {
		// Unscaled size of the frame rectangle; getHeight and getWidth include the frame scale.
		return mFrameRectF.height();
	}
	
	/**
	 * 得到原始控件的宽度 
	 */
	public float getBaiscWidth() {
		return mFrameRectF.width();
	}
	
	/**
	 * 得到父游戏资源对象
	 */
	public BaseGame getBasicGame() {
		return mGame;
	}
	
	/**
	 * 得到外矩阵x中心点
	 */
	public float getFrameCentreX() {
		return mFrameCentreX;
	}
	
	/**
	 * 得到外矩阵y中心点
	 */
	public float getFrameCentreY() {
		return mFrameCentreY;
	}
	
	/**
	 * 得到外框矩阵对象
	 */
	public RectF getFrameRectF() {
		return mFrameRectF;
	}
	
	/**
	 * 得到控件属于外框的x坐标的缩放
	 */
	public float getFrameScaleX() {
		return mFrameScaleX;
	}
	
	/**
	 * 得到控件属于外框y坐标的缩放
	 */
	public float getFrameScaleY() {
		return mFrameScaleY;
	}
	
	/**
	 * 得到控件属于外框的高度
	 */
	public float getHeight() {
		return mFrameRectF.height() * mFrameScaleY;
	}
	
	/**
	 * 得到逻辑矩阵x中心点
	 */
	public float getLogicCentreX() {
		return mLogicCentreX;
	}
	
	/**
	 * 得到逻辑矩阵y中心点
	 */
	public float getLogicCentreY() {
		return mLogicCentreY;
	}
	
	/**
	 * 得到控件属于逻辑矩阵x坐标的缩放
	 */
	public float getLogicScaleX() {
		return mLogicScaleX;
	}
	
	/**
	 * 得到控件属于逻辑矩阵y坐标的缩放
	 */
	public float getLogicSgcaleY() {
		return mLogicScaleY;
	}
	
	/**
	 * 得到控件外框的宽度
	 */
	public float getWidth() {
		return mFrameRectF.width() * mFrameScaleX;
	}
	
	/**
	 * 是否在控件外框内部
	 * @param g 传入屏幕系或者父控件的x坐标
	 * @param h 传入屏幕系或者父控件的y坐标
	 */
	public boolean isInFrame(float g, float h){
		return mFrameRectF.contains(g, h);
	}
	
	/**
	 * 是否存在内部控件区域内部
	 * @param g 传入屏幕系或者父控件的x坐标
	 * @param h 传入屏幕系或者父控件的y坐标
	 */
	public boolean isLogicInFrame(float g, float h){
		// Despite the parameter description, the inputs are logic coordinates, converted to frame
		// coordinates before the rectangle test.
		return this.isInFrame(logicToFrameX(g, h), logicToFrameY(g, h));
	}
	
	/**
	 * 使用屏幕坐标系判断是否点在控件外框矩阵内
	 * @param g 传入屏幕系的x坐标
	 * @param h 传入屏幕系的y坐标
	 */
	public boolean isScreenInFrame(float g, float h){
		// Touch points arrive in screen coordinates, so they are mapped back through the frame
		// transform before the test.
		return this.isInFrame(screenToFrameX(g, h), screenToFrameY(g, h));
	}
	
	/**
	 * logic坐标系 转 frame坐标系
	 * @param g 子控件的逻辑x坐标
	 * @param h 子控件的逻辑y坐标
	 * @return 传入屏幕系或者父控件的x坐标
	 */
	public float logicToFrameX(float g, float h){
		return 	((g - mLogicCentreX) * mLogicScaleX) * (float)Math.cos((-this.mLogicRotate/180)*PI) +
				((h - mLogicCentreY) * this.mLogicScaleY) * (float)Math.sin((-this.mLogicRotate/180)*PI) + 
				mFrameCentreX;
	}
	
	/**
	 * logic坐标系 转 frame坐标系 
	 * @param g 子控件的逻辑x坐标
	 * @param h 子控件的逻辑y坐标
	 * @return 传入屏幕系或者父控件的y坐标
	 */
	public float logicToFrameY(float g, float h){
		return 	-((g - mLogicCentreX) * mLogicScaleX) * (float)Math.sin((-this.mLogicRotate/180)*PI) +
				((h - mLogicCentreY) * this.mLogicScaleY) * (float)Math.cos((-this.mLogicRotate/180)*PI) + 
				mFrameCentreY;
	}
	
	/** 
	 * logic坐标系 转 Screen坐标系
	 * @param g 子控件的逻辑x坐标
	 * @param h 子控件的逻辑y坐标
	 * @return 传入屏幕系的x坐标
	 */
	public float logicToScreenX(float g, float h){
		return this.frameToScreenX(this.logicToFrameX(g, h), this.logicToFrameY(g, h));
	}
	
	/** 
	 * logic坐标系 转 Screen坐标系
	 * @param g 子控件的逻辑x坐标
	 * @param h 子控件的逻辑y坐标
	 * @return 传入屏幕系的y坐标
	 */
	public float logicToScreenY(float g, float h){
		return this.frameToScreenY(this.logicToFrameX(g, h), this.logicToFrameY(g, h));
	}
	
	/** 
	 * screen坐标系 转 frame坐标系
	 * @param g 传入屏幕坐标系的x坐标
	 * @param h 传入屏幕坐标系的y坐标
	 * @return 子控件的frame x坐标
	 */
	public float screenToFrameX(float g, float h){
		// Divides by the frame scale, so a frame scale of 0 gives infinite or NaN results.
		return 	((g - mFrameCentreX) / mFrameScaleX)*(float)Math.cos((mFrameRotate/180)*PI)+
				((h - mFrameCentreY) / mFrameScaleY)*(float)Math.sin((mFrameRotate/180)*PI)+
				mFrameCentreX;
	}
	
	/** 
	 * screen坐标系 转 frame坐标系
	 * @param g 传入屏幕坐标系的x坐标
	 * @param h 传入屏幕坐标系的y坐标
	 * @return 子控件的frame y坐标
	 */
	public float screenToFrameY(float g, float h){
		return 	-((g - mFrameCentreX) / mFrameScaleX)*(float)Math.sin((mFrameRotate/180)*PI)+
				((h - mFrameCentreY) / mFrameScaleY)*(float)Math.cos((mFrameRotate/180)*PI)+
				mFrameCentreY;
	}
	
	/** 
	 * screen坐标系 转 logic坐标系
	 * @param g 传入屏幕坐标系的x坐标
	 * @param h 传入屏幕坐标系的y坐标
	 * @return 子控件的logic x坐标
	 */
	public float screenToLogicX(float g, float h){
		// Screen to frame first, then frame to logic: the reverse of the order draw applies the
		// transforms.
		return this.frameToLogicX(this.screenToFrameX(g, h), this.screenToFrameY(g, h));
	}
	
	/** 
	 * screen坐标系 转 logic坐标系
	 * @param g 传入屏幕坐标系的x坐标
	 * @param h 传入屏幕坐标系的y坐标
	 * @return 子控件的logic y坐标
	 */
	public float screenToLogicY(float g, float h){
		return this.frameToLogicY(this.screenToFrameX(g, h), this.screenToFrameY(g, h));
	}
	
	
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}
	
	/**
	 * 设置背景 
	 * @param resourceId 图片id
	 */
	public void setBackground(int resourceId) {
		this.mBackground = BitmapCache.getBitmap(mGame, resourceId);
	}
	
	/**
	 * 设置背景
	 * @param backGround 图片对象
	 */
	public void setBackground(Bitmap backGround) {
		this.mBackground = backGround;
	}
	
	/**
	 * 清空图片
	 */
	public void setBackgroundEmpty() {
		this.mBackground = null;
	}
	
	/**
	 * 重新配置中心点
	 * @param frameX 新的x坐标值
	 * @param frameY 新的y坐标值
	 * @param logicX 新的x坐标值
	 * @param logicY 新的y坐标值
	 */
	public void setCentre(float frameX,float frameY,float logicX,float logicY){
		this.setFrameCentre(frameX, frameY);
		this.setLogicCentre(logicX, logicY);
	}
	
	/**
	 * 恢复默认中心点
	 */
    public void setDefaultCentre(){
    	// The frame centre is in absolute coordinates, while the logic centre is half the size
    	// relative to the frame's own origin. A rectangle at (100, 0) of size 200x100 gets frame
    	// centre (200, 50) and logic centre (100, 50).
    	mFrameCentreX = mFrameRectF.centerX();
    	mFrameCentreY = mFrameRectF.centerY();
    	
    	mLogicCentreX = (mFrameRectF.right - mFrameRectF.left) / 2;
    	mLogicCentreY = (mFrameRectF.bottom - mFrameRectF.top) / 2;
	}
    
    /** 
     * 设置框的旋转中心点（控件依附在框内部所以也会跟着旋转）
     * @param x 旋转x中心点取值
     * @param y 旋转y中心点取值
     */
    public void setFrameCentre(float x,float y){
    	this.mFrameCentreX = x;
    	this.mFrameCentreY = y;
    }
    
    
    /** 
     * 设置外框旋转
     * @param r 需要旋转的度数
     */
    public void setFrameRotate(float r){
    	this.mFrameRotate = r;
    }
    
    /**
     * 设置控件相对于外框x，y坐标的缩放
     * @param x x坐标系的缩放系数
     * @param y y坐标系的缩放系数
     */
	public void setFrameScale(float x, float y){
		this.mFrameScaleX = x;
		this.mFrameScaleY = y;
	}
	
	/** 
	 * 设置要旋转点的中心点坐标 
	 * @param x 旋转x中心点取值
     * @param y 旋转y中心点取值
	 */
	public void setLogicCentre(float x, float y){
		this.mLogicCentreX = x;
		this.mLogicCentreY = y;
	}
	
	/**
	 * 单纯旋转控件
	 * @param r 需要旋转的度数
	 */
	public void setLogicRotate(float r) {
		mLogicRotate = r;
	}
	
	/**
	 * 设置控件自身的缩放
	 * @param x x坐标系的缩放系数
	 * @param y y坐标系的缩放系数
	 */
	public void setLogicScale(float x, float y){
		this.mLogicScaleX = x;
		this.mLogicScaleY = y;
	}

	/**
	 * 移动外框
	 * @param dx 需要叠加的x
	 * @param dy 需要叠加的y
	 */
	public void translateFrame(float dx, float dy) {
		// Moves the rectangle and the frame centre together so the rotation and scale pivot stays
		// fixed relative to the frame.
		this.mFrameRectF.left += dx;
		this.mFrameRectF.right += dx;
		this.mFrameRectF.top += dy;
		this.mFrameRectF.bottom += dy;
		
		this.mFrameCentreX += dx;
		this.mFrameCentreY += dy;
	}

	/**
	 * 平移内部逻辑坐标
	 * @param dx 需要叠加的x
	 * @param dy 需要叠加的y
	 */
	public void translateLogic(float dx, float dy) {
		// Subtracted because draw translates by minus the logic centre, so content moves by plus
		// dx and dy on screen.
		this.mLogicCentreX -= dx;
		this.mLogicCentreY -= dy;
	}
}
