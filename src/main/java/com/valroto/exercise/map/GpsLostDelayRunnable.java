/*
 * Runnable that posts message 3 to the activity's timer handler; SportingTimerHandler treats 3 as
 * GPS loss and pauses the sport.
 */
package com.valroto.exercise.map;

class GpsLostDelayRunnable implements Runnable {

    final SportingMapActivity activity;

    GpsLostDelayRunnable(SportingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.timerHandler
                .sendEmptyMessage(3);
    }

}
