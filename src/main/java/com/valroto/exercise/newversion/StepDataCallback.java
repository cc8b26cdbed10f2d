/*
 * Callback a bound client sets to receive the running step total and calorie value.
 */
package com.valroto.exercise.newversion;

public abstract interface StepDataCallback {
	public abstract void onStepsChanged(int value);

	public abstract void onCaloriesChanged(float value);
}
