package com.valroto.exercise;

import android.view.View;

/**
 * 取消删除评论按钮对象绑定点击监听器
 */
class CancelClickListener implements View.OnClickListener{
	
	final ItemListActivity outer;
	
	CancelClickListener(ItemListActivity outer){
		this.outer=outer;
	}
	
	/*
	 * 取消按钮点击的监听器
	 */
	@Override
	public void onClick(View v) {
		// Closes the delete dialog without sending any request.
		outer.dialog.dismiss();
	}

}
