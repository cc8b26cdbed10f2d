package com.valroto.exercise.pedometer;

import android.content.SharedPreferences;

/**
 * The pedometer's settings, read from the default SharedPreferences that the step service and the
 * sporting screen hand in. Lengths are in centimetres (metric) or inches.
 */
public class PedometerPrefs {
	public static final int MODE_WALK = 0;
	public static final int MODE_RUN = 1;
	public static final int LIMIT_TYPE_PACE = 0;
	public static final int LIMIT_TYPE_SPEED = 1;

	private final SharedPreferences prefs;

	public PedometerPrefs(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public boolean isMetric() {
		return "metric".equals(prefs.getString("units", "metric"));
	}

	public boolean isMale() {
		return prefs.getBoolean("male", true);
	}

	public float getStrideLength() {
		return Float.parseFloat(prefs.getString("stride_length", "70").trim());
	}

	public float getStepLength() {
		return Float.parseFloat(prefs.getString("step_length", "70").trim());
	}

	/** Steps that one detected step stands for. */
	public float getStepCount() {
		return Float.parseFloat(prefs.getString("step_count", "1").trim());
	}

	/** Whether the timed notifier ticks. */
	public boolean isActive() {
		return prefs.getBoolean("timed_notify", false);
	}

	public float getIntervalMinutes() {
		return Float.parseFloat(prefs.getString("interval_minutes", "1").trim());
	}

	public boolean isTracking() {
		return prefs.getBoolean("tracking", true);
	}

	public int getMode() {
		return prefs.getInt("mode", MODE_WALK);
	}

	public boolean isRunningMode() {
		return getMode() == MODE_RUN;
	}

	public boolean isSpeedLimitOn() {
		return prefs.getBoolean("speed_limit", false);
	}

	public int getLimitType() {
		return prefs.getInt("limit_type", LIMIT_TYPE_PACE);
	}
}
