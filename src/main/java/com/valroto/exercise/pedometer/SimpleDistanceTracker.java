/*
 * Adds one stride per step, divided by 100000 when metric and by 63360 otherwise, and reports the
 * float total to its listener. Until loadSettings runs, stride is 0 and steps add nothing. For
 * example, stride 80 in metric adds 0.0008 per step.
 */
package com.valroto.exercise.pedometer;

public class SimpleDistanceTracker implements StepListener {
    private TotalDistanceListener listener;
    PedometerPrefs settings;
    float distance;
    float stride;
    boolean metric;
    
    private void notifyListener() {
        listener.onTotalDistanceChanged(distance);
    }

	public void loadSettings() {
        metric = settings.isMetric();
        stride = settings.getStrideLength();
        notifyListener();
	}

	@Override
	public void onStep() {
        if (metric) {
            distance += (float) (stride / 100000.0);
        } else {
            distance += (float) (stride / 63360.0);
        }
        notifyListener();
	}

}
