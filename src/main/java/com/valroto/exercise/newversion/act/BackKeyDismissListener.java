/*
 * Closes the fragment's prompt dialog on a key-down with code 4 while the dialog is showing.
 */
package com.valroto.exercise.newversion.act;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final AirQualityFragment fragment;

    BackKeyDismissListener(final AirQualityFragment airQualityFragment) {
        this.fragment = airQualityFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == 4 && event.getAction() == KeyEvent.ACTION_DOWN && fragment.promptDialog.isShowing()) {
            fragment.promptDialog.dismiss();
        }

        // Returning false leaves the key unconsumed, so the dialog's default key handling still
        // runs.
        return false;
    }
}
