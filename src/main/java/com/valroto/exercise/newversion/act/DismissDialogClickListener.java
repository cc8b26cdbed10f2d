/*
 * Click listener that closes the fragment's prompt dialog. The isShowing check makes a click after
 * the dialog is already closed do nothing.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final AirQualityFragment fragment;

    DismissDialogClickListener(final AirQualityFragment airQualityFragment) {
        fragment = airQualityFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.promptDialog.isShowing()) {
            fragment.promptDialog.dismiss();
        }

    }
}
