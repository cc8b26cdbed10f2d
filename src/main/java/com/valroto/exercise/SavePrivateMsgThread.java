/*
 * Saves a sent message into the tb_privatemessageAll table through the DAO on its own thread. The
 * peer's name, avatar, sex and age come from the activity, and the uid and user name come from the
 * current user. The record gets read state 0 and is saved as a one-element list with the "read"
 * argument.
 */
package com.valroto.exercise;

import android.util.Log;

import app.model.Comment;
import app.model.MessageRecord;

import java.util.ArrayList;
import java.util.List;

class SavePrivateMsgThread extends Thread
{
	private final Comment message;
	final SendMessageThread sender;
	List messages = new ArrayList();
	SavePrivateMsgThread(SendMessageThread sender, Comment message)
	{
		this.sender = sender;
		this.message = message;
	}

	@Override
	public void run()
	{

		MessageRecord msg = new MessageRecord();
		msg.setAddTime(message.getAddTime()); 
		msg.setName(sender.activity.peerName);
		msg.setContent(message.getCommentText());
		msg.setUid(sender.activity.sportsApp.getSportUser().getUid());
		msg.setUimg(sender.activity.peerAvatar);
		msg.setSex(sender.activity.peerSex);
		msg.setReadState(0);
		msg.setBirthday(sender.activity.peerAge);
		msg.setUserName(sender.activity.sportsApp.getSportUser().getUserName());

		messages.add(msg);
		sender.activity.sportsApp.getSportsDAO().saveMessages("tb_privatemessageAll", messages,
				"read");

		Log.d("SportsPersonalMsg", "save msg to PrivateMsgAll :" + msg);

	}

}
