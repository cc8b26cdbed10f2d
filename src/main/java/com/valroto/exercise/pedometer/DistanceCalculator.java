/*
 * Turns each cadence update into a distance figure from the cached step length and unit choice,
 * and passes it to the listener if one is set. The figure is replaced on every update, not added
 * to. settings must be assigned before loadSettings reads it.
 */
package com.valroto.exercise.pedometer;

/**
 * <h3>距离计算器</h3>
 * 
 */
public class DistanceCalculator implements CadenceListener {
    private DistanceListener listener;
    PedometerPrefs settings;
    float distance, stepLength;
    boolean isRunning, hasSpeedLimit, metric;

    /**
     * Nothing is reported while no listener is set.
     */
    private void notifyDistance() {
        if (listener != null) {
            listener.onDistanceChanged(distance);
        }
    }

    public void loadSettings() {
        metric = settings.isMetric();
        stepLength = settings.getStepLength();
        isRunning = settings.isRunningMode();
        hasSpeedLimit = settings.isSpeedLimitOn()
                && settings.getLimitType() == PedometerPrefs.LIMIT_TYPE_SPEED;
        notifyDistance();
    }

    @Override
    public void onCadenceChanged(int newCadence) {
        if (newCadence < 0) {
            return;
        }
        if (metric) {
            // E.g. cadence 100 with step length 70 gives 100 × 70 / 100000 × 60 = 4.2.
            distance = newCadence * stepLength / 100000f * 60f;
        } else {
            distance = newCadence * stepLength / 63360f * 60f; 
        }
        notifyDistance();
    }
}
