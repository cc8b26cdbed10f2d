/*
 * Receives one SportsActivityData in msg.obj and stores it on the invite screen. It shows the
 * data's title and time, loads an image from its subtitle into the avatar view, then calls
 * refreshUi. Because it changes views, messages must go to a handler whose looper is the UI
 * thread.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;

import model.SportsActivityData;

class InviteDetailHandler extends Handler {
	final InviteSportsActivity host;

	InviteDetailHandler(InviteSportsActivity owner) {
		this.host = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		this.host.activityData = ((SportsActivityData) msg.obj);
		System.out.print("*************time" + this.host.activityData.getTime());
		this.host.titleText.setText(this.host.activityData.getTitle());
		this.host.timeText.setText(String.valueOf(this.host.activityData.getTime()));
	    this.host.imageLoader.setMode(4);
	     this.host.imageLoader.display(this.host.activityData.getSubtitle(), this.host.avatarView, null);
		this.host.refreshUi();
	}

}
