/*
 * Toggles the like state of one feed item through the server and mirrors the change locally.
 * onPreExecute shows a progress title chosen by the item's current liked flag. doInBackground
 * calls likeItem with the session id and item id. On success, onPostExecute flips the flag,
 * adjusts the count and redraws the list. Otherwise it only shows an error toast.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

import order.CommentListener;

class LikeTask extends AsyncTask<Void, Void, QueryResult> {
    final CopyFindOtherMoreAdapter adapter;
    private final int position;
    private final String itemId;
    private final int itemCount;

    LikeTask(CopyFindOtherMoreAdapter adapter, int position, String itemId, int itemCount) {
        this.adapter = adapter;
        this.position = position;
        this.itemId = itemId;
        this.itemCount = itemCount;
    }

    protected QueryResult doInBackground(Void... params) {
        QueryResult result = null;
        try {
            result = ApiClient.likeItem(adapter.user.getSessionId(), itemId);
        } catch (ServerException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void onPostExecute(QueryResult result) {
        super.onPostExecute(result);

        if (result != null && result.getStatus() == 0) {
            adapter.progressDialog.dismiss();
            // The count comes from itemCount, passed in when the task was built, not from the
            // item. For example, itemCount 5 becomes 4 when unliking and 6 when liking.
            if (adapter.items.get(position).isLiked()) {
                adapter.items.get(position).setLiked(false);
                adapter.items.get(position).setLikeCount(itemCount - 1);

                Toast.makeText(
                        adapter.context,
                        adapter.context.getResources().getString(
                                R.string.cancel_like),Toast.LENGTH_SHORT)
                        .show();
            } else {
                adapter.items.get(position).setLiked(true);
                adapter.items.get(position).setLikeCount(itemCount + 1);
                Toast.makeText(
                        adapter.context,
                        adapter.context.getResources().getString(
                                R.string.like_ok), Toast.LENGTH_SHORT).show();
            }
            // The redraw happens only on success. On failure, the item keeps its old flag and
            // count.
            adapter.notifyDataSetChanged();
        } else {
            // The progress dialog opened in onPreExecute is dismissed on both paths.
            adapter.progressDialog.dismiss();
            Toast.makeText(adapter.context,
                    adapter.context.getResources().getString(R.string.like_err),
                    Toast.LENGTH_SHORT).show();
        }
    }

    protected void onPreExecute() {

        if (adapter.items.get(position).isLiked()) {
            adapter.showProgress(adapter.context.getResources().getString(
                    R.string.cancelLike_progress_title));
        } else {
            adapter.showProgress(adapter.context.getResources().getString(
                    R.string.like_progress_title));
        }
    }
}
