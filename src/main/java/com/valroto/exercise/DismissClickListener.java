/*
 * Closes the activity's shared dialog when the cancel button is tapped, changing nothing else.
 */
package com.valroto.exercise;

import android.view.View;

/**
 * 监听取消删除按钮的点击事件
 */
class DismissClickListener implements View.OnClickListener{
	
	final ItemListActivity outer;
	
	DismissClickListener(ItemListActivity outer){
		this.outer=outer;
	}
	
	/*
	 * 关闭删除对话框
	 */
	@Override
	public void onClick(View v) {
		
		outer.dialog.dismiss();
	}

}
