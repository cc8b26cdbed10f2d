/*
 * Touch listener for the lock screen overlay that consumes every touch by returning true, so views
 * under the overlay receive none.
 */
package com.valroto.exercise.map;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class LockScreenTouchListener implements OnTouchListener {

    final SportingTimerHandler handler;

    LockScreenTouchListener(SportingTimerHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
