/*
 * Closes the adapter's moreDialog on any click of the view it is set on.
 */
package com.valroto.exercise;

import android.view.View;

class MoreDialogDismissListener implements View.OnClickListener {
    final CopyFindOtherMoreAdapter adapter;

    MoreDialogDismissListener(CopyFindOtherMoreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View arg0) {

        adapter.moreDialog.dismiss();
    }
}
