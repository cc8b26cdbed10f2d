/*
 * Dismisses the detail activity's confirmation dialog on any click and changes nothing else.
 */
package com.valroto.exercise;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final CommentsDetailActivity activity;

    CancelDialogListener(CommentsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.dismiss();
    }
}
