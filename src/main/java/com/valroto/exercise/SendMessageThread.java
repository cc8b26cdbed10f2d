/*
 * Sends one private message to the activity's peer on a background thread, either text or a
 * recorded voice file, and reports progress to the activity's handler by what code. With a session
 * it posts 4, calls ApiClient.sendMessage and, on status 0, builds a Comment that
 * SaveMessageThread and SavePrivateMsgThread store while it posts code 1. Any other status, or a
 * thrown server or network error, posts 3 with a reason in obj. Without a session it posts 2.
 */
package com.valroto.exercise;

import android.os.Message;
import android.util.Log;

import analytics.Analytics;

import app.model.Comment;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class SendMessageThread extends Thread
{
	final SportsPersonalMsg activity;
	@Override
	public void run()
	{
		QueryResult result = new QueryResult();
		Log.d("SportsPersonalMsg",
				"mSportsApp.getSessionId() set:"
						+ (activity.sportsApp.getSessionId() != null));
		try
		{
			// "".equals(null) is false, so a null id passes the first test and is rejected by the
			// second.
			if (!"".equals(activity.sportsApp.getSessionId())
					&& activity.sportsApp.getSessionId()!=null)
			{

				// show the sending progress dialog
				Message.obtain(activity.handler, 4).sendToTarget();

				result = ApiClient.sendMessage(
						activity.sportsApp.getSessionId(), activity.peerId,
						this.content, filePath, type);

				if (result.getStatus() == 0)
				{
					Analytics.trackEvent(activity.context, "sendprimsg");
					Comment message = new Comment();
					// addTime is in whole seconds, e.g. 12345678 ms becomes 12345.
					message.setAddTime(System.currentTimeMillis() / 1000);
					message.setCommentText(this.content);
					message.setCommentWav(this.filePath);
					message.setType(this.type);
					Log.d("SportsPersonalMsg", "msg in server text" + this.content);
					message.setUid(activity.sportsApp.getSportUser().getUid()); 
					message.setToUid(activity.peerId);
					message.setOwnerId(activity.sportsApp.getSportUser().getUid());
					// Both save threads run alongside each other and alongside the code 1 message,
					// so the success toast can appear before the local store finishes.
					new SaveMessageThread(this,message).start();
					new SavePrivateMsgThread(this,message).start();
					Message.obtain(activity.handler, 1)
					.sendToTarget();
				}
				else
				{
					Message.obtain(activity.handler, 3,
							result.getData()).sendToTarget();
				}
			} else
			{
				Message.obtain(activity.handler, 2)
						.sendToTarget();
			}
		} catch (ServerException e)
		{
			e.printStackTrace();
			Message.obtain(activity.handler, 3, e.getMessage()).sendToTarget();
		} catch (NetworkException e)
		{
			e.printStackTrace();
			Message.obtain(activity.handler, 3, e.getMessage()).sendToTarget();
		}

	}

	/**
	 * Text of the message, which is empty for voice messages.
	 */
	private String content;
	private int type;
	/**
	 * Path of the recorded audio file, which is empty for text messages; text sends use type 0 and
	 * voice sends use RecordingState.recordType.
	 */
	private String filePath;


	public SendMessageThread(SportsPersonalMsg activity, String filePath, String content, int type)
	{
		this.activity = activity;
		this.filePath = filePath;
		this.content = content;
		this.type = type;
	}
	
}
