/*
 * Derives a cadence from the time between steps. Each onStep stores the latest gap in a ten-slot
 * ring buffer. Once every slot holds a real gap, it reports 60000 divided by their mean. Listeners
 * are notified after every step and on refresh.
 */
package com.valroto.exercise.pedometer;

import java.util.ArrayList;
import java.util.Iterator;

public class CadenceTracker implements StepListener {
    private ArrayList listeners = new ArrayList();
    PedometerPrefs settings;
    boolean active;
    private long cadence;
    private int stepCount;
    private long lastStepTime;
    /**
     * A value of -1 marks an unfilled slot, so cadence stays -1 until ten intervals, which means
     * eleven steps, have arrived.
     */
    private long[] intervals = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    private int intervalIndex;
    
    private void notifyListeners() {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            CadenceListener listener = (CadenceListener) i.next();
            listener.onCadenceChanged((int) cadence);
        }
    }

    
    public void refresh() {
        active = settings.isTracking() && settings.getMode() == PedometerPrefs.MODE_RUN;
        notifyListeners();
    }
    
	@Override
	public void onStep() {
		
        stepCount++;
        // The very first step only records its time, because no interval exists yet, and cadence
        // keeps its previous value.
        if (lastStepTime > 0) {
            long currentInterval = System.currentTimeMillis() - lastStepTime;
            intervals[intervalIndex] = currentInterval;
            intervalIndex = ((intervalIndex + 1) % intervals.length);

            long totalIntervals = 0;
            boolean fullValues = true;
            for (int i = 0; i < intervals.length; i++) {
                if (intervals[i] < 0) {
                    fullValues = false;
                    break;
                }
                totalIntervals += intervals[i];
            }
            
            if (fullValues) {
                // Uses integer division. For example, ten gaps summing to 5000 ms give a mean of
                // 500 ms, and 60000 / 500 = 120 steps per minute.
                cadence = (60000 / (totalIntervals / intervals.length));
            } else {
                cadence = -1;
            }
        }
        lastStepTime = System.currentTimeMillis();
        notifyListeners();
	}

	
}
