/*
 * Implemented by the trackers here, and onStep is called once per detected step.
 */
package com.valroto.exercise.pedometer;

public interface StepListener  {

    public void onStep();

}
