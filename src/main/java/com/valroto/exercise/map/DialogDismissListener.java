/*
 * Click listener that closes the detail activity's save dialog; the activity reference is kept
 * only to reach that dialog.
 */
package com.valroto.exercise.map;

import android.view.View;
import android.view.View.OnClickListener;

class DialogDismissListener implements OnClickListener {

    final SportTaskDetailActivityGaode activity;

    DialogDismissListener(SportTaskDetailActivityGaode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveDialog.dismiss();
    }

}
