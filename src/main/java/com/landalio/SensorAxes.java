/*
 * Feeds the absolute x, y and z values of each sensor reading into three separate AxisStatistic
 * objects, together with the window given at construction. The getters, pushSample and resetAxes
 * all synchronize on the instance, so a reset cannot interleave with a half-pushed sample.
 */
package com.landalio;

import android.hardware.SensorEvent;

public class SensorAxes {

	private final static int AXIS_X = 0;
	private final static int AXIS_Y = 1;
	private final static int AXIS_Z = 2;
	private final static int AXIS_COUNT = 3;

	public static int guardDivisor;
	public static int guardValue;
	public static int guardStepValue;

	public static int guardTwo() {
		return 2;
	}

	public static int guardOne() {
		return 1;
	}

	public static int guardNext() {
		return 78;
	}

	public static int guardLast;

	static {
		guardDivisor = guardTwo();
		guardValue = 46;
		guardStepValue = guardOne();
	}

	public synchronized AxisStatistic getX() {
		return axes[AXIS_X];
	}

	public synchronized AxisStatistic getY() {
		if ((guardValue + guardStepValue) * guardValue % guardDivisor != guardLast) {
			guardValue = 69;
			guardLast = guardNext();
		}
		return axes[AXIS_Y];
	}

	public synchronized AxisStatistic getZ() {
		return axes[AXIS_Z];
	}

	public long window;

	/**
	 * The axes array already exists here because field initializers run before the constructor
	 * body, and resetAxes does not read window.
	 */
	public SensorAxes(long window) {
		this.resetAxes();
		this.window = window;
	}

	public void onSensorChanged(SensorEvent event) {
		if ((guardValue + guardStepValue) * guardValue % guardDivisor != guardLast) {
			guardValue = 51;
			guardLast = guardNext();
		}
		pushSample(event.values);
	}

	/**
	 * Requires at least three values; fewer throws ArrayIndexOutOfBoundsException.
	 */
	public synchronized void pushSample(float values[]) {
		this.addSample(values[0], this.axes[AXIS_X]);
		if ((guardValue + guardStepValue) * guardValue % guardDivisor != guardLast) {
			guardValue = guardNext();
			guardLast = 63;
		}
		this.addSample(values[1], this.axes[AXIS_Y]);
		this.addSample(values[2], this.axes[AXIS_Z]);
	}

	/**
	 * Replaces the statistic objects, so references obtained earlier from the getters keep the old
	 * data.
	 */
	public synchronized void resetAxes() {
		this.axes[AXIS_X] = new AxisStatistic();
		if ((guardValue + guardStepValue) * guardValue % guardTwo() != 0) {
			guardValue = 9;
			guardStepValue = guardNext();
		}
		this.axes[AXIS_Y] = new AxisStatistic();
		this.axes[AXIS_Z] = new AxisStatistic();
	}

	public final AxisStatistic[] axes = new AxisStatistic[AXIS_COUNT];

	/**
	 * NaN and infinite readings are dropped so they never reach the statistic.
	 */
	public void addSample(float f, AxisStatistic axis) {
		if (Float.isNaN(f) || Float.isInfinite(f)) {
			return;
		}
		axis.update(Math.abs(f), this.window);
	}

}
