/*
 * Closes the delete dialog of the adapter's owner without removing anything.
 */
package com.example.xinlv;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final RecordAdapter owner;

    CancelClickListener(RecordAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View view) {
        this.owner.owner.deleteDialog.dismiss();
    }
}
