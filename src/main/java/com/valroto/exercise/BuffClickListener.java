/*
 * Handles taps on message text, which the adapter attaches only for admins. Text beginning with
 * six dollar signs only logs its second space-separated token as a number. Text beginning with
 * four dollar signs parses that token as an id and starts a FetchRecordThread for the activity.
 */
package com.valroto.exercise;

import android.util.Log;
import android.view.View;

import app.model.Comment;

class BuffClickListener implements android.view.View.OnClickListener {
	final PersonalMsgAdapter owner;
	private final Comment msg;
	BuffClickListener(PersonalMsgAdapter ow,Comment msg2){
		this.owner = ow;
		this.msg = msg2;
	}
	@Override
	public void onClick(View v) {
		Log.e("SportsPersonalMsg", "msg.getCommentText():"+msg.getCommentText());
		// The six-sign test comes first because such text also starts with four signs; this order
		// keeps it out of the fetch branch.
		if(msg.getCommentText().startsWith("$$$$$$")){
			String[] parts = msg.getCommentText().split(" ");
			// For example, "$$$$ 42" splits into two parts and fetches id 42, while a bare prefix
			// returns with nothing done.
			if(parts.length < 2) return;
			String buff = parts[1];
			Log.e("SportsPersonalMsg", "buff:" + buff);
			try {
				Log.e("SportsPersonalMsg", "id"+Integer.parseInt(buff));						
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}				
		else if(msg.getCommentText().startsWith("$$$$")){
			String[] parts = msg.getCommentText().split(" ");
			if(parts.length < 2) return;
			String buff = parts[1];
			Log.e("SportsPersonalMsg", "buff:" + buff);
			try {
				int id = Integer.parseInt(buff);
				new FetchRecordThread(owner.owner,id).start();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}
}
