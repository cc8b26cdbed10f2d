/*
 * Step data callback whose calorie and step notifications do nothing, so the step service runs
 * without feeding any values back to the activity.
 */
package com.valroto.exercise.map;

import com.valroto.exercise.newversion.StepDataCallback;

class EmptySportServiceListener implements StepDataCallback {

    final SportingMapActivity activity;

    EmptySportServiceListener(SportingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCaloriesChanged(float caloroes) {
    }

    @Override
    public void onStepsChanged(int stepst) {

    }

}
