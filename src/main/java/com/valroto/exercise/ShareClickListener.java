/*
 * Share button listener for a feed item. It records the "sportShow_fenxiang" event through
 * YDAgent, then opens ShareDialogMainActivity from the adapter's context.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;

import com.valroto.exercise.newversion.newact.ShareDialogMainActivity;
import order.CommentListener;
import com.norriro.agent.sdk.android.YDAgent;

/**
 * 分享的点击事件
 */
class ShareClickListener implements View.OnClickListener{
	final CopyFindOtherMoreAdapter owner;
	private CommentListener group;
	public ShareClickListener(CopyFindOtherMoreAdapter authPageAdapter, CommentListener group) {
		this.owner = authPageAdapter;
		this.group = group;
	}
	@Override
	public void onClick(View v) {

		// 统计点击分享按钮
		YDAgent.appAgent().onEvent("sportShow_fenxiang");
		
	             	// The share click is recorded first. The share screen receives the
	             	// CommentListener under "findGroup".
	             	Intent intent=new Intent(owner.context,ShareDialogMainActivity.class);
	             	// This putExtra call needs CommentListener to be Serializable or Parcelable,
	             	// since those are the object overloads Intent offers.
	             	intent.putExtra("findGroup", group);
	             	owner.context.startActivity(intent);
		
	}
}
