/*
 * Deletes one comment off the main thread and reports the result on it. The API is called with the
 * app's session id, and a ServerException is printed and yields null. Status 0 finishes the detail
 * activity, sets the shared resultFlag to 100 and shows a deleted toast. A null result or any
 * other status shows a failure toast and leaves the activity open.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class DeleteCommentTask extends AsyncTask<Void, Void, QueryResult> {
    final DeleteConfirmListener parentListener;
    private final String commentId;

    DeleteCommentTask(DeleteConfirmListener parentListener, String commentId) {
        this.parentListener = parentListener;
        this.commentId = commentId;
    }

    protected QueryResult deleteComment(Void... unused) {
        QueryResult result = null;
        try {
            result = ApiClient.deleteComment(parentListener.activity.sportsApp.getSessionId(), commentId);
        } catch (ServerException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void onDeleteResult(QueryResult result) {
        // onPostExecute is overridden only to call this method, so this super call reaches
        // AsyncTask's own post-execute, not the override.
        super.onPostExecute(result);
        if (result != null && result.getStatus() == 0) {
            parentListener.activity.finish();
            // resultFlag is static, so the 100 outlives the activity that this call has just
            // finished.
            CommentsDetailActivity.resultFlag = 100;
            Toast.makeText(parentListener.activity.context, parentListener.activity.context.getResources().getString(R.string.already_delete), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parentListener.activity.context, parentListener.activity.context.getResources().getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected QueryResult doInBackground(Void... params) {
        return deleteComment(params);
    }

    @Override
    protected void onPostExecute(QueryResult result) {
        onDeleteResult(result);
    }
}
