/*
 * Appends one saved message to the activity's message adapter. SaveMessageThread posts it to
 * playHandler, so the adapter change runs on that handler's thread.
 */
package com.valroto.exercise;

import app.model.Comment;

class UpdateListRunnable implements Runnable
{

	final SaveMessageThread saver;
	private final Comment message;
	UpdateListRunnable(SaveMessageThread saver,Comment message)
	{
		this.saver = saver;
		this.message = message;
	}
	@Override
	public void run()
	{
		saver.sender.activity.messageAdapter.addMessage(message);
	}

}
