/*
 * Deletes one list entry when the delete dialog is confirmed. It copies the chosen record's fields
 * into a new record for the data manager and removes the entry from the adapter's list. It then
 * calls the owner's downloadRecords when online, or shows a toast when offline, and finally
 * refreshes the list and closes the dialog.
 */
package com.example.xinlv;

import android.view.View;
import android.widget.Toast;

import order.TestResultRecord;

class DeleteClickListener implements View.OnClickListener {

    final RecordAdapter owner;
    private final int position;

    DeleteClickListener(RecordAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TestResultRecord record = new TestResultRecord();

        // With no records there is nothing at position, so it only refreshes and closes.
        if ((this.owner.records == null)
                || (this.owner.records.size() == 0)) {
            if (this.owner.owner.adapter != null) {
                this.owner.owner.adapter.notifyDataSetChanged();
            }
            this.owner.owner.deleteDialog.dismiss();
            return;
        }

        record.setDate(((TestResultRecord) this.owner.records
                .get(this.position)).getDate());
        record.setDuration(((TestResultRecord) this.owner.records
                .get(this.position)).getDuration());
        record.setType(((TestResultRecord) this.owner.records
                .get(this.position)).getType());
        record.setResult(((TestResultRecord) this.owner.records
                .get(this.position)).getResult());
        record.setId(((TestResultRecord) this.owner.records
                .get(this.position)).getId());

        this.owner.owner.dataManager.deleteRecord(Boolean.valueOf(true),
                record);
        // Read before remove, which shifts later records down into this position.
        this.owner.owner.lastItemId = ((TestResultRecord) this.owner.records
                .get(this.position)).getUniqueId();

        this.owner.records.remove(this.position);

        if (this.owner.owner.sportsApp.isOpenNetwork()) {
            this.owner.owner.downloadRecords();
        } else {
            // The toast says the local deletion succeeded but the server one failed for lack of
            // network.
            Toast.makeText(this.owner.owner,
                    "网络未连接，本地删除成功服务器删除失败！", Toast.LENGTH_SHORT).show();
        }

        if (this.owner.owner.adapter != null) {
            this.owner.owner.adapter.notifyDataSetChanged();
        }
        this.owner.owner.deleteDialog.dismiss();
    }
}
