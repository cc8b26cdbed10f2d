/*
 * Background thread that refreshes the signed-in user's details when a session id is present and
 * stores them on the activity's user object. It then posts message 16 to the application's main
 * handler. A server error sends 2 and a network error sends 1 to the activity's exception handler.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import app.model.UserDetail;

class SyncSportUserThread extends Thread
{
	final YunHuWebViewActivity activity;

	SyncSportUserThread(YunHuWebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// A null or empty session id skips the request entirely, so no message is posted.
		if ((activity.sportsUser.getSessionId() != null) && (!"".equals(activity.sportsUser.getSessionId())))
		{
			try
			{
				UserDetail detail = ApiClient.getUserDetail(activity.sportsUser.getSessionId());
				if (detail != null)
				{
					activity.sportsUser.setSportUser(detail);

					Handler handler = SportsApp.getInstance().getMainHandler();
					// If the main handler is absent, the details are still stored but no message
					// goes out.
					if (handler != null)
						handler.sendMessage(handler.obtainMessage(16));
				}
			}
			catch (ServerException e)
			{
				e.printStackTrace();
				SportsApp.eMsg = Message.obtain(activity.exceptionHandler, 2);
				SportsApp.eMsg.sendToTarget();
			}
			catch (NetworkException e)
			{
				e.printStackTrace();
				SportsApp.eMsg = Message.obtain(activity.exceptionHandler, 1);
				SportsApp.eMsg.sendToTarget();
			}
		}
	}
}
