/*
 * Receives the cadence that CadenceTracker computes after each step.
 */
package com.valroto.exercise.pedometer;

public interface CadenceListener {

    public void onCadenceChanged(int cadence);

}
