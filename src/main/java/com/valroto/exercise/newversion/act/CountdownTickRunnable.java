/*
 * Posts empty message 3 to the fragment's countdownHandler, reached through the click listener
 * that started this thread.
 */
package com.valroto.exercise.newversion.act;

class CountdownTickRunnable implements Runnable {
    final CountdownClickListener2 listener;

    CountdownTickRunnable(final CountdownClickListener2 clickListener) {
        listener = clickListener;
    }

    @Override
    public void run() {
        listener.fragment.countdownHandler.sendEmptyMessage(3);
    }
}
