/*
 * AsyncTask that fetches the comment list for the session and user on a worker thread, then binds
 * that list to the list view on the UI thread.
 */
package com.valroto.exercise.newversion.newact;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.CommentsAdapter;
import com.valroto.exercise.api.ApiClient;

// 加载显示
class CommentsLoadTask extends AsyncTask<String, Integer, Boolean> {
    final NewCommentsActivity activity;

    CommentsLoadTask(NewCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The reply is stored directly in activity.comments, which the item click listener reads
        // later. A null reply makes the task report false.
        activity.comments = ApiClient.getComments(
                activity.sportsApp.getSessionId(), activity.sportsApp
                        .getSportUser().getUid());
        if (activity.comments == null) {
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            activity.commentsAdapter = new CommentsAdapter(activity,
                    activity.comments);
            activity.commentList
                    .setAdapter(activity.commentsAdapter);
        } else {
            // On failure a short toast is shown and whatever adapter was bound stays unchanged.
            Toast.makeText(activity, "获取评论信息失败", Toast.LENGTH_SHORT).show();
        }
    }
}
