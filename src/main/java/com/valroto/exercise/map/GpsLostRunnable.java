/*
 * Sends message 3 to the activity's timer handler; in SportingTimerHandler that logs GPS loss and
 * pauses.
 */
package com.valroto.exercise.map;

class GpsLostRunnable implements Runnable {

    final SportingMapActivity activity;

    GpsLostRunnable(SportingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.timerHandler.sendEmptyMessage(3);
    }

}
