/*
 * Handles the follow and like buttons of a feed row, choosing the action by the clicked view's id.
 * Following needs a login or a session id, plus network access, and then starts FollowTask. Liking
 * logs an analytics event, shows the stored view and starts LikeTask2 with the item's current like
 * count. With no network, both actions show a toast instead.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.exercise.login.LoginActivity;
import com.norriro.agent.sdk.android.YDAgent;

class LikeClickListener implements View.OnClickListener {
	final CopyFindOtherMoreAdapter owner;
	int position;
	/**
	 * Floating view that LikeTask2 writes "+1"/"-1" into. The delayed runnables hide it again.
	 */
	View view;
	TextView countView;

	public LikeClickListener(CopyFindOtherMoreAdapter owner,View view, int position, TextView countView) {
		this.owner = owner;
		this.view = view;
		this.position = position;
		this.countView = countView;
	}

	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.usercenter_friend_gz:
			// The login screen opens only when the user is not logged in and the session id is
			// null or empty. Either one alone is enough to proceed.
			if (!owner.appManager.isLogin() && (owner.appManager.getSessionId() == null || "".equals(owner.appManager.getSessionId()))) {
				Intent intent = new Intent(owner.context, LoginActivity.class);
				owner.context.startActivity(intent);

			} else {
				if (owner.appManager.isOpenNetwork()) {
					FollowTask followTask = new FollowTask(this,arg0);
					followTask.execute();
				} else {
					Toast.makeText(owner.context, owner.context.getResources().getString(R.string.net_disable), Toast.LENGTH_SHORT).show();
				}
			}
			break;
			
		case R.id.usercenter_friend_dz:
		// Both like ids, presumably the liked and not-liked states, share one handler.
		case R.id.usercenter_friend_dz_active:
			YDAgent.appAgent().onEvent("sportShow_zan");//点赞统计分析
			int likeCount = owner.items.get(position).getLikeCount();
			// Shown before the task starts, so the "+1"/"-1" set in onPreExecute is visible.
			view.setVisibility(View.VISIBLE);
			TextView tv = (TextView) view;
			if (owner.appManager.isOpenNetwork()) {
				// The like count read at click time is passed in, and LikeTask2 computes the new
				// count from it.
				LikeTask2 likeTask = new LikeTask2(this,tv, likeCount);
				likeTask.execute();
			} else {
				Toast.makeText(owner.context, owner.context.getResources().getString(R.string.net_disable), Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
