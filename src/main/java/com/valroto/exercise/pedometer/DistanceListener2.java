/*
 * Receives DistanceTracker's accumulated distance after each step, reset, or settings reload.
 */
package com.valroto.exercise.pedometer;

public interface DistanceListener2 {

	public void onDistanceChanged(float distance);

}
