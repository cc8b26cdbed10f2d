/*
 * Click handler bound to one comment row, holding its index, author name, url and author id.
 * Clicking your own comment opens the owner dialog and admins get the admin dialog. Anyone else
 * sets up a reply to that comment.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

import cn.solvodor.indroidsync.SportsApp;

class PointsSayItemClickListener implements View.OnClickListener{
	final FindPointsSayActivity activity;
	private int index;
	private String name;
	private String url;
	private String userId;

	public PointsSayItemClickListener(FindPointsSayActivity activity, int index, String name,
			String url, String userId) {
		this.activity = activity;
		this.index = index;
		this.name = name;
		this.url = url;
		this.userId=userId;
	}

	@Override
	public void onClick(View v) {
		// userId is a string, so the current user's numeric id is converted before comparing; 42
		// matches "42".
		if (String.valueOf(activity.currentUser.getUserId()).equals(userId)) {
			activity.showOwnerDialog(index, url);
		} else if (SportsApp.mIsAdmin) {
			activity.showAdminDialog(index, url, name,userId);
		} else {
			// The reply target is the url field, and the hint names the author.
			activity.replyId = url;
			// replyType is set to 2 just above, so the type 2 hint, the resource text followed by
			// "  :" and the name, is the one applied.
			activity.replyType = 2;
			if (activity.replyType == 1) {
				activity.commentInput.setHint(activity.getResources().getString(2131297019));
			}
			if (activity.replyType == 2) {
				activity.commentInput.setHint(activity.getResources().getString(2131296495)+"  :"+name);
			}
		}
	}
}
