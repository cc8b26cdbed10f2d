/*
 * Main-thread side of the topic load. Case 111 stores the TopicInfo on the activity, fills in the
 * title, info, content and head image, and rebuilds the comment rows. Case 112 shows either a
 * network-off toast or a load-failed toast. Both paths end by dismissing whichever of
 * loadingDialog and progressDialog is still showing.
 */
package com.valroto.exercise.newversion.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import order.TopicInfo;

import java.util.ArrayList;

/**
 * Applies PointsSayLoadThread results: 111 carries the loaded TopicInfo, 112 means the load
 * failed.
 */
class PointsSayHandler extends Handler {
	final FindPointsSayActivity activity;

	PointsSayHandler(FindPointsSayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 111:
			final TopicInfo list = (TopicInfo) msg.obj;

			activity.pointsSayResult = list;
			activity.titleText.setText(list.getTitle());
			activity.infoText.setText(list.getInfo());
			activity.contentText.setText(list.getContent());
			activity.imageWorker.loadImage(list.getImageUrl(), activity.headImage, null, null, false);

			// Children of commentLayout from index 2 on are removed before each rebuild, so the
			// first two are kept; with 7 children, 5 are removed.
			ArrayList dataItems = list.getComments();
			final int childCount = activity.commentLayout.getChildCount();

			if (dataItems != null && dataItems.size() > 0) {
				activity.emptyView.setVisibility(View.GONE);

				// Old rows are removed first, so showComments starts from only the two kept
				// children.
				if (childCount > 2) {
					int viewCount = childCount - 2;
					activity.commentLayout.removeViewsInLayout(2, viewCount);
				}
				activity.showComments();
			} else {
				// With no comments, the empty view is shown and the old rows are still cleared.
				activity.emptyView.setVisibility(View.VISIBLE);
				if (childCount > 2) {
					int viewCount = childCount - 2;
					activity.commentLayout.removeViewsInLayout(2, viewCount);
				}
			}
			if (activity.loadingDialog != null) {
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			}
			if (activity.progressDialog != null) {
				if (activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
			}
			break;

		case 112:
			// isOpenNetwork decides which toast is shown: the network-off message or the general
			// failure message.
			if (!activity.sportsApp.isOpenNetwork()) {
				Toast.makeText(activity.context, activity.getResources().getString(2131296315),
						Toast.LENGTH_SHORT).show();
			} else if (this != null) {
				Toast.makeText(activity.context, activity.getResources().getString(2131296843),
						Toast.LENGTH_SHORT).show();
			}
			if (activity.loadingDialog != null) {
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			}
			if (activity.progressDialog != null) {
				if (activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
			}
			break;
		}
	}
}
