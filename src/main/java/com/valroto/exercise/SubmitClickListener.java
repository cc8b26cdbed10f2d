/*
 * Confirms a deletion by closing the confirm dialog. With a network, it shows a wait dialog and
 * runs DeleteItemTask for the path and position; without one, it shows a toast.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.Toast;

class SubmitClickListener implements View.OnClickListener {
	
	private final int position;
	private final String path;
	final ItemListActivity adapter;
	
	SubmitClickListener(ItemListActivity adapter, String path, int position) {
		this.adapter = adapter;
		this.path = path;
		this.position = position;
	}
	
	public void onClick(View v) {
		adapter.confirmDialog.dismiss();
		if(adapter.app.isOpenNetwork()) {
			adapter.showLoadingDialog(adapter.context.getResources().getString(R.string.please_wait));
			new DeleteItemTask(this, path, position).execute();
		} else {
			Toast.makeText(adapter.context, adapter.context.getResources().getString(2131296310), Toast.LENGTH_SHORT).show();
		}
	}
	
}
