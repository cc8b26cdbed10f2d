package com.valroto.exercise.pedometer;

/**
 * Receives each recomputed distance value from DistanceCalculator.
 */
public interface DistanceListener {
    /**
     * Notifies of new distance data.
     */
    void onDistanceChanged(float distance);

}
