/*
 * Stores a sent message through the local DAO on its own thread. It then posts an
 * UpdateListRunnable to playHandler to append the message to the adapter, and sends code 5 so the
 * handler refreshes the list.
 */
package com.valroto.exercise;

import android.util.Log;

import app.model.Comment;

class SaveMessageThread extends Thread
{  
	
	private final Comment message;
	final SendMessageThread sender;
	public void run()
	{

		// The long returned by saveMessage is only logged.
		long result = sender.activity.sportsApp.getSportsDAO().saveMessage(message);
		Log.d("SportsPersonalMsg", "result:" + result);
		sender.activity.playHandler.post(new UpdateListRunnable(this,message));
		// refresh the message list
		sender.activity.handler.sendEmptyMessage(5);
	}

	SaveMessageThread(SendMessageThread sender, Comment message)
	{  
		this.sender = sender;
		this.message = message;

	}
}
