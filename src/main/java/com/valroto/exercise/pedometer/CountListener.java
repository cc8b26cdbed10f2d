/*
 * Receives StepCounter's running total after each step, explicit set, or refresh.
 */
package com.valroto.exercise.pedometer;

public interface CountListener {
	
	public void onCountChanged(int count);
}
