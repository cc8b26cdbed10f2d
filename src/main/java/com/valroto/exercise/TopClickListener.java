/*
 * Handles confirming the "set on top" dialog. It closes the dialog and, when the network is
 * available, shows a progress dialog and starts FetchTopTask for the feed id and index. It then
 * starts SendNoticeTask as a separate request. When offline it shows a toast and dismisses the
 * progress dialog.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.Toast;

class TopClickListener implements View.OnClickListener {
	final CopyFindOtherMoreAdapter owner;
	private final String feedId;
	private final int index;
	/**
	 * Passed to SendNoticeTask, which uses it as the index into the adapter's items.
	 */
	private final int rank;

	TopClickListener(CopyFindOtherMoreAdapter owner, String feedId, int index, int rank) {
		this.owner = owner;
		this.feedId = feedId;
		this.index = index;
		this.rank = rank;
	}

	@Override
	public void onClick(View view) {
		owner.confirmDialog.dismiss();
		if (owner.appManager.isOpenNetwork()) {
			owner.showProgress(owner.context.getResources().getString(R.string.user_requesting));
			FetchTopTask fetchTopTask = new FetchTopTask(this, feedId, index);
			fetchTopTask.execute();
		} else {
			Toast.makeText(owner.context, owner.context.getResources().getString(R.string.net_disable), Toast.LENGTH_SHORT).show();
		}
		// The network is checked again, so the notice request is started independently of the top
		// request.
		if (owner.appManager.isOpenNetwork()) {
			new SendNoticeTask(this, rank).execute();
		} else {
			// When offline, this path dismisses the progress dialog.
			owner.progressDialog.dismiss();
		}
	}
}
