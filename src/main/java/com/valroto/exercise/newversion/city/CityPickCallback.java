package com.valroto.exercise.newversion.city;

/** Told when a place was picked (complete: province, city and county are all chosen). */
public interface CityPickCallback {
	void onPickFinished(boolean isComplete);
}
