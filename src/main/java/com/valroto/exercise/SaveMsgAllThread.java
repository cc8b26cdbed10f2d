/*
 * Turns each Comment into a MessageRecord on a background thread and saves all of them in one DAO
 * call to the all-messages table, passing "read".
 */
package com.valroto.exercise;

import android.util.Log;

import app.model.Comment;
import app.model.MessageRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SaveMsgAllThread extends Thread{
	final SportsPersonalMsg owner;
	private final List msgs;
	List savedMsgs = new ArrayList();
	MessageRecord lastMsg = null;
	SaveMsgAllThread(SportsPersonalMsg ow,List msgs2){
		super();
		this.owner = ow;
		this.msgs = msgs2;
	}
	@Override
	public void run() {
		
		Iterator iterator1 = msgs.iterator();
		while(iterator1.hasNext())
		{
			Comment msg = (Comment)iterator1.next();
			
			// Only the time and user ids come from each message. Name, icon, age and sex are the
			// activity's sender details, and the user name is the current user's.
			lastMsg = new MessageRecord();
			lastMsg.setAddTime(msg.getAddTime());
			lastMsg.setName(owner.senderName);
			lastMsg.setUid(msg.getUid());
			lastMsg.setTouid(msg.getToUid());
			lastMsg.setUimg(owner.senderIcon);
			lastMsg.setTouid(msg.getToUid());
			   
			lastMsg.setBirthday(owner.senderAge);    
			lastMsg.setStatus(0);    
			lastMsg.setSex(owner.senderSex);    
			lastMsg.setUserName(owner.sportsApp.getSportUser().getUserName());
			
			
			savedMsgs.add(lastMsg);
			
		}
		owner.sportsApp.getSportsDAO().saveMessages("tb_privatemessageAll", savedMsgs, "read");
		// lastMsg is the last record built, or null when the list is empty.
		Log.d("SportsPersonalMsg","save msg to PrivateMsgAll :" + lastMsg);

	}
}
