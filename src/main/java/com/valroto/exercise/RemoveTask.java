/*
 * Calls the same deleteItem request as DeleteTask, in the background. It then updates the list on
 * the main thread. Success needs a non-null result with status 0, and a ServerException yields
 * null and so counts as failure. On success, it removes the entry at removeIndex and redraws.
 * Unlike DeleteTask, it makes no deleteListener call. The progress dialog from RemoveClickListener
 * is dismissed in both branches.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

import order.CommentListener;

class RemoveTask extends AsyncTask<Void, Void, QueryResult> {
    final RemoveClickListener listener;
    private final String itemId;
    private final int position;
    private final int removeIndex;

    RemoveTask(RemoveClickListener listener, String itemId, int position, int removeIndex) {
        this.listener = listener;
        this.itemId = itemId;
        this.position = position;
        this.removeIndex = removeIndex;
    }

    protected QueryResult doInBackground(Void... params) {
        QueryResult result = null;
        try {
            result = ApiClient.deleteItem(
                    listener.adapter.user.getSessionId(), itemId);
        } catch (ServerException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void onPostExecute(QueryResult result) {
        super.onPostExecute(result);

        if (result != null && result.getStatus() == 0) {
            listener.adapter.progressDialog.dismiss();
            // items.get(position) throws if position is outside the list, even though the removal
            // uses removeIndex.
            CommentListener item = listener.adapter.items.get(position);
            // removeIndex must be a valid index in items at this moment. The int argument calls
            // the index-based remove, not the object-based one.
            listener.adapter.items.remove(removeIndex);
            listener.adapter.notifyDataSetChanged();
            Toast.makeText(
                    listener.adapter.context,
                    listener.adapter.context.getResources().getString(
                            R.string.remove_ok), Toast.LENGTH_SHORT).show();
        } else {
            listener.adapter.progressDialog.dismiss();
            Toast.makeText(
                    listener.adapter.context,
                    listener.adapter.context.getResources().getString(
                            R.string.remove_fail),Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
