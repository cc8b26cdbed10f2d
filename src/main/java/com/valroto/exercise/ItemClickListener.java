/*
 * Forwards a tap on a post row to the activity's openItem with the post id and list position
 * captured when the listener was built.
 */
package com.valroto.exercise;

import android.view.View;

/**
 * 用户帖子条目监听器
 */
class ItemClickListener implements View.OnClickListener{

	final ItemListActivity outer;
	private String itemId;
	private int position;

	public ItemClickListener(ItemListActivity outer,String itemId, int position) {
		this.outer=outer;
		this.itemId = itemId;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		outer.openItem(itemId, position);
	}

	
}
