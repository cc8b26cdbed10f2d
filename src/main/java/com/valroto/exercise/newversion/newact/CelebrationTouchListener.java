/*
 * Touch listener on the celebration screen that writes a log line for every touch event and leaves
 * the event unconsumed, so the view still receives it.
 */
package com.valroto.exercise.newversion.newact;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class CelebrationTouchListener implements View.OnTouchListener {
    final CelebrationMainActivity activity;

    CelebrationTouchListener(CelebrationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.i("TouchTrace", "onTouch : ");
        return false;
        // 如果return false;点击事件能够传下去
        // 而returntrue;的话,只是会触发ACTION_DOWN,而不会触发ACTION_UP
    }
}
