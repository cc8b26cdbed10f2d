/*
 * Accumulates distance step by step from the stored settings and sex-specific factors, pushing the
 * running total to a single listener after every change. The constructor loads settings at once,
 * so the listener hears the current total immediately. setDistance replaces the total, for example
 * when restoring a saved value.
 */
package com.valroto.exercise.pedometer;

public class DistanceTracker  implements StepListener {
	private double distance = 0;
	private DistanceListener2 listener;
	
	PedometerPrefs settings;
	boolean metric;
	boolean male;
	float strideLength;
	float stepCount;
	
	private static double metricMaleFactor = 1.02784823;
	private static double imperialMaleFactor = 0.75031498;
	private static double metricFemaleFactor = 0.708;
	private static double imperialFemaleFactor = 0.517;
	
	public DistanceTracker(DistanceListener2 listener, PedometerPrefs settings) {
		this.listener = listener;
		this.settings = settings;
		loadSettings();
	}
	
	private void notifyListener() {
		listener.onDistanceChanged((float) distance);
	}
	
	public void loadSettings() {
        metric = settings.isMetric();
        male = settings.isMale();
        strideLength = settings.getStrideLength();
        stepCount = settings.getStepCount();
        notifyListener();
	}
	
	public void setDistance(float distance) {
		this.distance = distance;
		notifyListener();
	}

	@Override
	public void onStep() {
        if (metric) {
            // Metric example: male factor 1.02784823 × stepCount 1 × strideLength 75 / 100000 ≈
            // 0.00077 added per step.
            distance += (male ? metricMaleFactor : metricFemaleFactor) * stepCount * strideLength / 100000;
        } else {
            // The imperial branch does not use strideLength. Its stride term is fixed at 70 for
            // male and 60 for female, times 2.2 and the imperial factor.
            distance += stepCount * 2.2 * (male ? imperialMaleFactor : imperialFemaleFactor) * (male ? 70 : 60) / 63360;
        }
        notifyListener();
	}

}
