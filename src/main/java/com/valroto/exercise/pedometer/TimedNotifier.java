/*
 * On each step, notifies listeners if at least intervalMinutes have passed since the last
 * notification, then restarts the interval from that step. The clock starts at construction. For
 * example, with intervalMinutes 5, a step at 6 minutes fires, and the next step fires only after
 * minute 11.
 */
package com.valroto.exercise.pedometer;

import java.util.ArrayList;
import java.util.Iterator;

public class TimedNotifier implements StepListener  {
	private ArrayList listeners = new ArrayList();
	PedometerPrefs settings;
	boolean active;
	float intervalMinutes;
	long lastNotifyTime = System.currentTimeMillis();
	
	public TimedNotifier(PedometerPrefs settings) {
		this.settings = settings;
		refresh();
	}
	
	public void refresh() {
		active = settings.isActive();
		intervalMinutes = settings.getIntervalMinutes();
	}
	
	@Override
	public void onStep() {
		long currentTime = System.currentTimeMillis();
		double diff = (currentTime - lastNotifyTime)/ 60000.0;
		if (diff >= intervalMinutes) {
			lastNotifyTime = currentTime;
			notifyListeners();
		}
	}
	
	public void notifyListeners() {
		for(Iterator i = listeners.iterator(); i.hasNext();) {
			TimedListener listener = (TimedListener)i.next();
			listener.onTick();
		}
	}
	
}
