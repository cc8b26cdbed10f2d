/*
 * Handles the confirm button of the delete-all dialog. It wipes the local records and clears the
 * in-memory list, then calls the activity's uploadRecords when the app reports an open network.
 * Finally it refreshes the list view and closes the dialog.
 */
package com.example.xinlv;

import android.view.View;
import android.widget.Toast;

//确认删除全部
class ConfirmDeleteAllClickListener implements View.OnClickListener {
		final DeleteAllClickListener owner;

	ConfirmDeleteAllClickListener(DeleteAllClickListener deleteAllClickListener) {
		this.owner = deleteAllClickListener;
	}

	public void onClick(View v) {
					owner.countActivity.dataManager.deleteAllRecords(true, owner.countActivity.sportsApp);
					owner.countActivity.records.clear();
					// Without a network only the local copy is removed, and a toast says so.
					if(owner.countActivity.sportsApp.isOpenNetwork()){
						owner.countActivity.uploadRecords();
					}else{
					Toast.makeText(owner.countActivity, "网络未连接，本地删除成功服务器删除失败！", Toast.LENGTH_SHORT).show();
					}
					owner.countActivity.listView.setAdapter(owner.countActivity.adapter);
					owner.countActivity.deleteDialog.dismiss();
		}

	};
