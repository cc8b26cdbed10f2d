/*
 * Opens one row's menu popup. It first sends 0x77 (119), the code FindMeHandler uses to close the
 * reply row. It then shows the popup at the clicked view with the item's uid and a label chosen
 * from isFollowed.
 */
package com.valroto.exercise;

import android.view.View;

import app.model.ItemBean;

class PopupClickListener implements View.OnClickListener {
	
	private final int position;
	final ItemListActivity adapter;
	
	PopupClickListener(ItemListActivity adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if(adapter.activityHandler != null) {
			adapter.activityHandler.sendMessage(adapter.activityHandler.obtainMessage(0x77));
		}
		
		adapter.popupWindow.setAnimationStyle(R.style.popup_bottom_anim);
		adapter.popupWindow.show(v, position, adapter.dataList.get(position).getUid(),
				adapter.dataList.get(position).isFollowed() == true ? adapter.context.getResources().getString(R.string.follow_clearing) : adapter.context.getResources().getString(R.string.follow));
	}

}
