/*
 * Starts removing one entry after a tap in the adapter's more dialog, much like
 * DeleteClickListener. The dialog is closed first. With a network, a progress dialog is shown and
 * RemoveTask runs. Without one, a toast is all that happens. The extra value goes to RemoveTask as
 * the index that is taken out of adapter.items.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.Toast;

class RemoveClickListener implements View.OnClickListener {
    final CopyFindOtherMoreAdapter adapter;
    private final String itemId;
    private final int position;
    private final int extra;

    RemoveClickListener(CopyFindOtherMoreAdapter adapter, String itemId, int position, int extra) {
        this.adapter = adapter;
        this.itemId = itemId;
        this.position = position;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        adapter.moreDialog.dismiss();
        if (adapter.user.isOpenNetwork()) {
            adapter.showProgress(adapter.context.getResources().getString(
                    R.string.remove_progress_title));
            // RemoveTask receives both position and extra; extra, not position, decides which
            // entry leaves the list.
            new RemoveTask(this, itemId, position,
                    extra).execute();
        } else {
            Toast.makeText(
                    adapter.context,
                    adapter.context.getResources().getString(
                            R.string.net_connetc_err),Toast.LENGTH_SHORT)
                    .show();
        }

    }
}
