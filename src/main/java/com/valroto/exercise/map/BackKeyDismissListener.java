/*
 * Dialog key listener that consumes non-repeated Back key events, both down and up, so Back cannot
 * close the dialog; other keys pass through.
 */
package com.valroto.exercise.map;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class BackKeyDismissListener implements OnKeyListener {

    final SportingMapActivity activity;

    BackKeyDismissListener(SportingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A held Back key repeats with a count above zero, returns false and falls through to the
        // dialog's default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ? true : false;
    }

}
