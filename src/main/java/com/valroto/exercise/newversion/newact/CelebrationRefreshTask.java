/*
 * Worker body started by the retry listener; it calls checkAndShare(1) on the celebration
 * activity, reached through the listener's field.
 */
package com.valroto.exercise.newversion.newact;

class CelebrationRefreshTask implements Runnable {
    final CelebrationRetryListener parent;

    CelebrationRefreshTask(CelebrationRetryListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.checkAndShare(1);
    }
}
