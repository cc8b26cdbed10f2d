package com.valroto.exercise.login;

/** Told when a place was picked (complete: province, city and county are all chosen). */
interface CityPickCallback {
	void onPickFinished(boolean isComplete);
}
