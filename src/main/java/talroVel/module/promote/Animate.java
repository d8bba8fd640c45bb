/*
 * Drives one frame through a three-phase show: slide, scale and rotate, or fade in, hold, then
 * leave, picked by Style. Call init once to put the frame in its start pose, then call action
 * every tick: in IN and OUT it steps the phase's counter and applies only the change since the
 * last tick. STAY just counts. When the OUT counter is over, the frame is marked invalid.
 */
package talroVel.module.promote;

import com.cylavo.talroVel.Element;

import java.io.Serializable;

public class Animate  implements Serializable {
	
	private static final long serialVersionUID = -2164767241440212784L;

	private ElfCounter _inCounter;	
	private ElfCounter _stayCounter;
	private ElfCounter _outCounter;	
	private final Style _style;
	private State _state = State.IN;
	private final int WIDTH;
	private final int HEIGHT;
	private float _lastRate = 0f;
	private float _currentRate = 0f;
	/**
	 * Exponent of the easing curve used by rate; 2 gives a slow start and a fast finish, and 1
	 * gives even steps.
	 */
	private float exp = 2f;
	
	
	public Animate(final float inCount, final float stayCount, 
			final float outCount, final Style style, final int width, final int height) {
		_inCounter = new ElfCounter(inCount);
		_stayCounter = new ElfCounter(stayCount);
		_outCounter = new ElfCounter(outCount);
		_style = style;
		WIDTH = width;
		HEIGHT = height;
	}
	
	/**
	 * Gives the move for one tick as the change in eased progress times the full distance. With
	 * exp 2 and value 100, rates 0 to 0.5 to 1 give 25 and then 75, adding up to 100. The steps
	 * telescope, so the sum depends only on the first and last rate.
	 */
	private float offset(final float currentRate, final float lastRate, final float value) {
		return (rate(currentRate) - rate(lastRate)) * value;
	}
	
	private float rate(final float value) {
		return (float) Math.pow(value, exp);
	}
	
	public void action(final Element frame) {
		switch(_state) {
		case IN:
			_lastRate = _inCounter.getRate();
			_inCounter.count(frame.getBasicGame());
			_currentRate = _inCounter.getRate();
			// Forcing the rate to 1 on the last tick makes the summed slides reach the full
			// distance, and the scale, rotation and alpha reach their end values.
			if(_inCounter.isOver(1)) {
				_currentRate = 1f;
				_state = State.STAY;
			}
			
			switch (_style) {
			case LEFT_TO_RIGHT:
				// init moved the frame back by WIDTH, so this phase's steps bring it back by WIDTH
				// to its resting place.
				frame.translateFrame(offset(_currentRate, _lastRate, WIDTH), 0F);
				break;
			case RIGHT_TO_LEFT:
				frame.translateFrame(offset(_currentRate, _lastRate, -WIDTH), 0F);
				break;
			case TOP_TO_BOTTOM:
				frame.translateFrame(0F, offset(_currentRate, _lastRate, HEIGHT));
				break;
			case BOTTOM_TO_TOP:
				frame.translateFrame(0F, offset(_currentRate, _lastRate, -HEIGHT));
				break;				
			case SCALE_AND_ROTATE:
				// Rotation runs from 90 down to 0 while scale grows from 0 to 1. OUT below runs
				// the same curve in reverse.
				frame.setFrameRotate((1F - rate(_currentRate)) * 90F);
				frame.setFrameScale((rate(_currentRate)), (rate(_currentRate)));
				break;
			case FADE_IN_FADE_OUT:
				frame.setAlpha((int) (rate(_currentRate) * 255F));
				break;
			default:
				break;
			}
			break;
		// No transform is applied while holding; only the stay counter advances.
		case STAY:
			_stayCounter.count(frame.getBasicGame());
			if(_stayCounter.isOver(1)) {
				_state = State.OUT;
			}
			break;
		case OUT:	
			_lastRate = _outCounter.getRate();
			_outCounter.count(frame.getBasicGame());
			_currentRate = _outCounter.getRate();
			if(_outCounter.isOver(1)) {
				_currentRate = 1f;
				// Once marked invalid the frame is done; _state stays OUT.
				frame.setValid(false);
			}
			
			switch (_style) {
			case LEFT_TO_RIGHT:
				frame.translateFrame(offset(_currentRate, _lastRate, WIDTH), 0F);
				break;
			case RIGHT_TO_LEFT:
				frame.translateFrame(offset(_currentRate, _lastRate, -WIDTH), 0F);
				break;
			case TOP_TO_BOTTOM:
				// On the way out, the vertical styles move back the way they came in, while the
				// horizontal ones keep going in the same direction.
				frame.translateFrame(0F, offset(_currentRate, _lastRate, -HEIGHT));
				break;
			case BOTTOM_TO_TOP:
				frame.translateFrame(0F, offset(_currentRate, _lastRate, HEIGHT));
				break;				
			case SCALE_AND_ROTATE:
				frame.setFrameRotate(rate(_currentRate) * 90F);
				frame.setFrameScale((1F - rate(_currentRate)), (1F - rate(_currentRate)));
				break;
			case FADE_IN_FADE_OUT:
				frame.setAlpha((int) ((1F - rate(_currentRate)) * 255F));
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	
	public State getState() {
		return _state;
	}
	
	public Style getStyle() {
		return _style;
	}
	
	/**
	 * Puts the frame at the start of IN; it must run once before the first action, or the IN steps
	 * carry the frame a full distance past its place.
	 */
	public void init(Element frame) {
		switch (_style) {
		case LEFT_TO_RIGHT:
			frame.translateFrame(-WIDTH, 0F);
			break;
		case RIGHT_TO_LEFT:
			frame.translateFrame(WIDTH, 0F);
			break;
		case TOP_TO_BOTTOM:
			frame.translateFrame(0F, -HEIGHT);
			break;
		case BOTTOM_TO_TOP:
			frame.translateFrame(0F, HEIGHT);
			break;				
		case SCALE_AND_ROTATE:
			frame.setFrameScale(0F, 0F);
			break;
		case FADE_IN_FADE_OUT:
			frame.setAlpha(0);
			break;
		default:
			break;
		}
	}
	
	public void setExp(final float exp) {
		this.exp = exp;
	}
	
	public void setState(State state) {
		this._state = state;
	}

	public enum State {
		
		IN,
		STAY,
		OUT,

	}

	public enum Style {
		
		LEFT_TO_RIGHT,
		RIGHT_TO_LEFT,
		TOP_TO_BOTTOM,
		BOTTOM_TO_TOP,
		SCALE_AND_ROTATE,
		FADE_IN_FADE_OUT;
	}
}
