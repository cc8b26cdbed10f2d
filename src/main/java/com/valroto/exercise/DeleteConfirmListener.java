/*
 * Confirms a deletion: the dialog is always dismissed first, and the delete task starts only when
 * the app reports an open network. Otherwise a check-network toast is shown and no request is
 * made.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.Toast;

class DeleteConfirmListener implements View.OnClickListener {
    final CommentsDetailActivity activity;
    private final String commentId;

    DeleteConfirmListener(CommentsDetailActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.dismiss();
        if (activity.sportsApp.isOpenNetwork()) {
            new DeleteCommentTask(this, commentId).execute();
        } else {
            Toast.makeText(activity.context, activity.context.getResources().getString(R.string.please_check_net), Toast.LENGTH_SHORT).show();
        }
    }
}
