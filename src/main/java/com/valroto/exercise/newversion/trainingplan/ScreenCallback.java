package com.valroto.exercise.newversion.trainingplan;

/** Screen state changes that TrainingPlanData.SyncHelper reports. */
interface ScreenCallback {
	void onScreenOn();

	void onScreenOff();

	void onUserPresent();
}
