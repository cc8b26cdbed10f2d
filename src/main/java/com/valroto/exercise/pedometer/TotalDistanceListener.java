/*
 * Receives SimpleDistanceTracker's running total after each step or settings load.
 */
package com.valroto.exercise.pedometer;

public interface TotalDistanceListener {

	public void onTotalDistanceChanged(float distance);

}
