/*
 * Keeps the step total and pushes it to every registered CountListener after each step, explicit
 * set, or refresh. The constructor's notify reaches nobody, because listeners can only be added
 * afterwards. Calling refresh after addListener delivers the current count.
 */
package com.valroto.exercise.pedometer;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class StepCounter implements StepListener {
	private ArrayList listeners = new ArrayList();
	PedometerPrefs settings;
	private int count = 0;
	
	public StepCounter(PedometerPrefs settings) {
		this.settings = settings;
		notifyListeners();
	}
	
	public void refresh() {
		this.notifyListeners();
	}
	
	public void setCount(int count) {
		this.count = count;
		this.notifyListeners();
	}
	
	public void addListener(CountListener countListener) {
		listeners.add(countListener);
	}
	@Override
	public void onStep() {
		count ++;
		notifyListeners();
	}
	
	public void notifyListeners() {
		for(Iterator i = listeners.iterator(); i.hasNext();) {
			CountListener countListener = (CountListener)i.next();
			Log.v("Tag", "mCount : " + count);
			countListener.onCountChanged(count);
		}
	}

}
