/*
 * Sends the delete request off the main thread and then updates the adapter on the main thread.
 * doInBackground returns the QueryResult, or null when the call throws a ServerException.
 * onPostExecute treats only a non-null result with status 0 as success. It always dismisses the
 * progress dialog that DeleteClickListener opened.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

import order.CommentListener;

class DeleteTask extends AsyncTask<Void, Void, QueryResult> {
    final DeleteClickListener listener;
    private final String itemId;
    private final int position;

    DeleteTask(DeleteClickListener listener, String itemId, int position) {
        this.listener = listener;
        this.itemId = itemId;
        this.position = position;
    }

    protected QueryResult doInBackground(Void... params) {
        QueryResult result = null;
        try {
            result = ApiClient.deleteItem(
                    listener.adapter.user.getSessionId(), itemId);
        } catch (ServerException e) {
            // The exception is only printed, and the null result leads onPostExecute into its
            // failure branch.
            e.printStackTrace();
        }
        return result;
    }

    protected void onPostExecute(QueryResult result) {
        super.onPostExecute(result);

        if (result != null && result.getStatus() == 0) {
            listener.adapter.progressDialog.dismiss();
            if (listener.adapter.deleteListener != null) {
                // The id is read before the item is removed. After remove(position), the same
                // index would point at the next item.
                listener.adapter.deleteListener.onItemDeleted(listener.adapter.items
                        .get(position).getId());
            }
            // Removal uses the position captured when the listener was built, and
            // notifyDataSetChanged then redraws the list from the shortened items.
            listener.adapter.items.remove(position);
            listener.adapter.notifyDataSetChanged();
            Toast.makeText(
                    listener.adapter.context,
                    listener.adapter.context.getResources().getString(
                            R.string.delete_ok), Toast.LENGTH_SHORT).show();
        } else {
            listener.adapter.progressDialog.dismiss();
            Toast.makeText(
                    listener.adapter.context,
                    listener.adapter.context.getResources().getString(
                            R.string.delete_fail),Toast.LENGTH_SHORT)
                    .show();

        }
    }
}
