/*
 * Opens CelebrationMainActivity for one system message, passing the message's image as "Url" and
 * its link as "shareurl".
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;

import com.valroto.exercise.newversion.newact.CelebrationMainActivity;

import app.model.SysMsg;

//点击图片进入页面
class CelebrationClickListener implements View.OnClickListener {
	final MessageAdapter owner;
	/**
	 * The position is fixed when the row is bound, and the item at that index in owner.items is
	 * read only at click time.
	 */
	private final int position;

	CelebrationClickListener(MessageAdapter messageadapter, int position) {
		super();
		this.owner = messageadapter;
		this.position = position;
	}

	public void onClick(View view) {
		Intent intent = new Intent(owner.context,
				CelebrationMainActivity.class);
		intent.putExtra("Url", ((SysMsg)owner.items.get(position)).getImage());
		intent.putExtra("shareurl", ((SysMsg)owner.items.get(position)).getLink());
		owner.context.startActivity(intent);
	}
}
