/*
 * Click listener that closes the detail activity's share dialog; the activity reference is kept
 * only to reach that dialog.
 */
package com.valroto.exercise.map;

import android.view.View;
import android.view.View.OnClickListener;

class SecondDialogDismissListener implements OnClickListener {

    final SportTaskDetailActivityGaode activity;

    SecondDialogDismissListener(SportTaskDetailActivityGaode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareDialog.dismiss();
    }

}
