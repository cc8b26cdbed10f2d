/*
 * Item click listener for the FoxSportsFocus list. Without a network it shows a toast. When the
 * app's current map type is 0, it opens SportTaskDetailActivityGaode for the tapped UserFollowMsg,
 * passing getId as "uid" and getCount as "taskid". With a network and any other map type, the
 * click does nothing.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.model.UserFollowMsg;
import com.valroto.exercise.map.SportTaskDetailActivityGaode;

/**
 * 数据的点击事件
 */
class TaskItemClickListener implements AdapterView.OnItemClickListener {
	final FoxSportsFocus owner;
	TaskItemClickListener(FoxSportsFocus fgm) {
		this.owner = fgm;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!owner.app.isOpenNetwork()) {
			Toast.makeText(owner.context, owner.getResources().getString(R.string.toast_map_net_fail), Toast.LENGTH_LONG).show();
		} else if (owner.app.mCurMapType == 0) {
			Intent intent = new Intent(owner.context, SportTaskDetailActivityGaode.class);
			// position indexes focusList directly, so rows must match list entries one to one.
			intent.putExtra("uid", ((UserFollowMsg) owner.focusList.get(position)).getId());
			intent.putExtra("taskid", ((UserFollowMsg) owner.focusList.get(position)).getCount());
			owner.context.startActivity(intent);
		}
	}
}
