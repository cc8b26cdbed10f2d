package com.valroto.exercise;

import android.view.View;

/**
 * 取消删除评论按钮对象绑定点击监听器
 */
class CancelClickListener implements View.OnClickListener{
	
	final ItemListActivity outer;
	/** The comment screen on a post, which the same button closes. */
	SportsAlertActivity alert;
	
	CancelClickListener(ItemListActivity outer){
		this.outer=outer;
	}

	CancelClickListener(SportsAlertActivity alert) {
		this.outer = null;
		this.alert = alert;
	}
	
	/*
	 * 取消按钮点击的监听器
	 */
	@Override
	public void onClick(View v) {
		if (alert != null) {
			alert.finish();
			return;
		}
		// Closes the delete dialog without sending any request.
		outer.dialog.dismiss();
	}

}
