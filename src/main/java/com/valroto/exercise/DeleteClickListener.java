/*
 * Starts deleting one item after a tap in the adapter's more dialog. The dialog is closed first.
 * With a network, a progress dialog is shown and a DeleteTask runs for the stored item id and
 * position. Without one, only a toast appears.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.Toast;

class DeleteClickListener implements View.OnClickListener {
    final CopyFindOtherMoreAdapter adapter;
    private final String itemId;
    private final int position;

    DeleteClickListener(CopyFindOtherMoreAdapter adapter, String itemId, int position) {
        this.adapter = adapter;
        this.itemId = itemId;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.moreDialog.dismiss();
        if (adapter.user.isOpenNetwork()) {
            // The progress dialog opened here is the one DeleteTask dismisses in onPostExecute, in
            // both the success and failure branches.
            adapter.showProgress(adapter.context.getResources().getString(
                    R.string.delete_progress_title));
            new DeleteTask(this, itemId, position)
                    .execute();
        } else {
            Toast.makeText(
                    adapter.context,
                    adapter.context.getResources().getString(
                            R.string.net_connetc_err),Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
