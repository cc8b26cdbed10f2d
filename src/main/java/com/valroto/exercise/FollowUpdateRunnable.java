/*
 * Runs one second after a successful follow. It hides the clicked view, sets follow state "1" on
 * every list item whose uid matches the followed item's uid (compared with ==), resets the button
 * text and refreshes the adapter.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.Button;

class FollowUpdateRunnable implements Runnable {
	final FollowTask task;
	private final View view;
	private final Button buttonView;

	FollowUpdateRunnable(FollowTask task, View view,Button buttonView) {
		this.task = task;
		this.view = view;
		this.buttonView = buttonView;
	}

	@Override
	public void run() {
		view.setVisibility(View.GONE);
		
		// The loop covers every item in the list, so each post by the same author shows as
		// followed.
		for(int i=0;i<task.parent.owner.items.size();i++){
			if(task.parent.owner.items.get(i).getUid()==task.parent.owner.items.get(task.parent.position).getUid()){
				task.parent.owner.items.get(i).setFollowState("1");
			}
		}
		
		buttonView.setText("+关注");
		task.parent.owner.notifyDataSetChanged();
		
	}
}
