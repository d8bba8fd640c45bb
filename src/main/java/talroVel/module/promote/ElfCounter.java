/*
 * Keeps two separate clocks fed by frame times. calc advances count, which wraps (Loop) or bounces
 * back (ReLoop) at period and bumps loopCount at each turn; getValue maps count into [begin, end).
 * The count methods add to progress, from which getLoop, getRate, getArryIndex and isOver derive
 * the phase and the loop number. reset clears both clocks.
 */
package talroVel.module.promote;

import com.cylavo.talroVel.BaseGame;

import java.io.Serializable;
import java.util.Random;

/**
 * 计数器、计算器。
 * 有两种工作模式：<li>Loop 封闭时间循环。 内部的时间从 [0, n) 定义 count 的值<li>ReLoop
 * 非封闭时间循环。内部时间从 [0, n, 0)重新定义，
 */
public class ElfCounter implements Serializable {

	private static final long serialVersionUID = 1947236083903012112L;
	/** 计算器定义周期 */
	private final float period;

	/** 开始与结束范围。标定本容器的值得最大范围 */
	private int begin, end;

	/** 模式选择 */
	private Mode mode;

	/** 计数器 */
	private float count;

	/** 周期计数器 */
	private int loopCount;

	/** ReLoop 模式下是否处于递增阶段 */
	private boolean isAddForReLoop;

	/** 数组值 */
	private final int[] arry;

	/** 累计进度 */
	private float progress;

	public ElfCounter(float period) {
		this(null, period, Mode.Loop);
	}

	public ElfCounter(float period, Mode mode) {
		this(null, period, mode);
	}

	public ElfCounter(int begin, int end, float period) {
		loopCount = 0;
		count = 0;
		isAddForReLoop = true;
		this.begin = begin;
		this.end = end;
		this.period = period;
		this.arry = null;
		this.mode = Mode.Loop;
		// Checked only when the JVM runs with assertions enabled.
		assert this.begin < this.end;
	}

	/**
	 * 开始计数范围[begin, end)，循环
	 */
	public ElfCounter(int begin, int end, float period, Mode mode) {
		this(begin, end, period);
		this.mode = mode;
	}

	public ElfCounter(int[] arry, float period) {
		this(arry, period, Mode.Loop);
	}

	public ElfCounter(int[] arry, float period, Mode mode) {
		count = 0;
		loopCount = 0;
		isAddForReLoop = true;
		this.arry = arry;
		this.period = period;
		this.mode = mode;
	}

	/** 返回数组的值 */
	public int arryValue() {
		return (arry != null) ? arry[getArryIndex()] : 0;
	}

	/** 计算内部参数 */
	public void calc(float period) {
		switch (mode) {
		case Loop:
			count += period;
			// Overshoot is dropped rather than carried: with period 1, a count of 0.9 plus 0.3
			// restarts at 0, not 0.2.
			if (count >= this.period) {
				count = 0;
				loopCount++;
			}
			break;
		case ReLoop:
			if (isAddForReLoop) {
				count += period;
				if (count >= this.period) {
					count = this.period;
					isAddForReLoop = false;
					loopCount++;
				}
			} else {
				count -= period;
				if (count <= 0) {
					count = 0;
					isAddForReLoop = true;
					loopCount++;
				}
			}
			break;
		}
	}

	public void calc(BaseGame game) {
		calc(game.getFrameTime());
	}

	/** 计算内部参数 */
	public void count(float period) {
		progress += period;
	}

	public void count(BaseGame game) {
		count(game.getFrameTime());
	}

	/** 获得数组的索引值 */
	public int getArryIndex() {
		// With 4 entries and rate 0.6 the index is 2. A result equal to arry.length maps to 0 in
		// Loop and to the last index in ReLoop. Needs a non-null arry, unlike arryValue.
		int value = (int) (getRate() * arry.length);
		if (value >= arry.length) {
			switch (mode) {
			case Loop:
				value = 0;
				break;
			case ReLoop:
				value = arry.length - 1;
				break;
			}
		}
		return value;
	}

	/** 获取 Last 参数 */
	public float getLast() {
		return period;
	}

	public int getLoop() {
		return (int) (progress / period);
	}

	public int getLoopCount() {
		return loopCount;
	}

	/** 获取内部循环模式 */
	public Mode getMode() {
		return mode;
	}

	/** 得到占用比重 */
	public float getRate() {
		float value = 0;
		switch (mode) {
		case Loop:
			value = getTotalRate() - getLoop();
			break;
		case ReLoop:
			// Odd loops run the phase backwards: period 1 and progress 1.25 give loop 1 and rate
			// 0.75.
			if (getLoop() % 2 == 0) {
				value = getTotalRate() - getLoop();
			} else {
				value = 1 - getTotalRate() + getLoop();
			}
			break;
		}
		return value;
	}

	public float getTotalRate() {
		return progress / period;
	}

	/** 返回计数值 */
	public int getValue() {
		// Begin 0, end 10, period 2 and count 1.5 give 7; a count equal to period, reachable in
		// ReLoop, gives 10, which is clamped to 9.
		int value = this.begin + (int) ((this.end - this.begin) * (count / period));
		if (value >= this.end) {
			value = this.end - 1;
		}
		return value;
	}

	/** 累计的循环次数是否达到 loops */
	public boolean isOver(int loops) {
		return (getLoop() >= loops);
	}

	/** 重置所有的参数 */
	public void reset() {
		count = 0;
		loopCount = 0;
		isAddForReLoop = true;
		progress = 0;
	}

	/** 随机设置计数值 */
	public void setRandom(Random random) {
		// Sets only count, so getValue starts at a random point while the progress-based getRate
		// does not change.
		count = random.nextFloat() * period;
	}

}
