/*
 * Touchable sprite that swaps between two images and passes its action id to an IntCallback when a
 * press is released inside it. It registers with the game's touch dispatcher when built and
 * unregisters on destroy. The image named pressedImage is the one shown at rest, and normalImage
 * is shown while held. Until configure or setListener replaces it, the listener is an IndexedTask
 * bound to this sprite.
 */
package com.cylavo.talroVel;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public class ButtonSprite extends Sprite implements TouchListener {
	protected int actionId;
	private AtomicBoolean pressed = new AtomicBoolean();
	private IntCallback listener = new IndexedTask(this);
	protected int normalImage;
	protected int pressedImage;

	public ButtonSprite(BaseGame game, Element frame, LayerType layerType, LayerType eventLayerType, int pressedImage,
			int normalImage) {
		super(game, frame, layerType);
		this.normalImage = normalImage;
		this.pressedImage = pressedImage;
		setBitmap(this.pressedImage);
		game.addTouchListener(this, eventLayerType);
	}
	
	public ButtonSprite(BaseGame game, LayerType layerType, LayerType eventLayerType, int pressedImage,
			int normalImage) {
		super(game, layerType);
		this.normalImage = normalImage;
		this.pressedImage = pressedImage;
		setBitmap(this.pressedImage);
		game.addTouchListener(this, eventLayerType);
	}
	
	public void setActionId(int id) {
		this.actionId = id;
	}

	public void configure(int action, IntCallback listener) {
		this.setActionId(action);
		this.setListener(listener);
		
	}
	
	public void setListener(IntCallback listener)
	{
		this.listener = listener;
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		float screenX = event.getX();
		float screenY = event.getY();
		boolean touchInRange;
		if(!pressed.get())
		{
			// Screen coordinates are mapped into the frame's logic space before the hit test. A
			// touch inside is consumed whatever its action, but only ACTION_DOWN arms the button.
			touchInRange = this.containsPoint(frame.screenToLogicX(screenX, screenY), frame.screenToLogicY(screenX, screenY));
			if(touchInRange)
			{
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					pressed.set(true);
					setBitmap(normalImage);
				}
				return true;
			}
			else
				return false;
		}
		else
		{	
			touchInRange = this.containsPoint(frame.screenToLogicX(screenX, screenY), frame.screenToLogicY(screenX, screenY));
			if(touchInRange)
			{
				if(event.getAction() == MotionEvent.ACTION_UP) {
					pressed.set(false);
					setBitmap(pressedImage);
					listener.onResult(actionId);
	
				}
				return true;
			}
			else
			{
				// Sliding out while pressed disarms the button and restores the rest image without
				// firing, and the event goes on to the next listener.
				pressed.set(false);
				setBitmap(pressedImage);
				return false;
			}
		}
	}
	
	public void toggleImage() {
		int temp = normalImage;
		normalImage = pressedImage;
		pressedImage = temp;
		super.setBitmap(pressedImage);
	}

	@Override
	public void destroy() {
		game.removeTouchListener(this);
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		paint.setAlpha(frame.getAlpha());
		super.draw(canvas);
	}
}
