/*
 * Callback that TimedNotifier fires on a step once its interval has elapsed.
 */
package com.valroto.exercise.pedometer;

public interface TimedListener {

	public void onTick();

}
