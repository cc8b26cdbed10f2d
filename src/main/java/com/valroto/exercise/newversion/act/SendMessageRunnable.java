/*
 * Posts empty message 3 to the fragment's countdownHandler, which delivers it on the handler's own
 * thread.
 */
package com.valroto.exercise.newversion.act;

class SendMessageRunnable implements Runnable {
    final AirQualityFragment fragment;

    SendMessageRunnable(final AirQualityFragment airQualityFragment) {
        this.fragment = airQualityFragment;
    }

    @Override
    public void run() {
        fragment.countdownHandler.sendEmptyMessage(3);
    }
}
