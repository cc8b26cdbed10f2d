/*
 * Closes the adapter's shared moreDialog when the view it is attached to is clicked.
 */
package com.valroto.exercise;

import android.view.View;

class CommentDialogDismissListener implements View.OnClickListener {
    final CopyFindOtherMoreAdapter adapter;

    CommentDialogDismissListener(CopyFindOtherMoreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.moreDialog.dismiss();
    }
}
