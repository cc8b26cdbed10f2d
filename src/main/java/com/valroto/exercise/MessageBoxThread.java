/*
 * Runs on a background thread and fetches the user's message box when the SportService holds a
 * non-empty session id. It stores the result on the service and announces it through a local
 * broadcast with the getMessageBox action. For admins the broadcast also carries the size of the
 * waiting-verification list, and for other users it carries -1. Server and network errors are only
 * printed, so no broadcast is sent in that case.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

public class MessageBoxThread extends Thread
{

	final com.valroto.exercise.login.SportService service;
	public MessageBoxThread(com.valroto.exercise.login.SportService service)
	{
		this.service = service;
	}
	@Override
	public void run()
	{
		if (service.sessionId != null && !"".equals(service.sessionId))
			try
			{
				service.messageBox = ApiClient.getUserDetail(service.sessionId);
				LocalBroadcastManager.getInstance(service).sendBroadcast(
						genReportingIntent());
			} catch (ServerException e)
			{
				e.printStackTrace();
			} catch (NetworkException e)
			{
				e.printStackTrace();
			}
	}


	/**
	 * Runs after messageBox has been assigned. The admin branch makes a second network call, and
	 * an exception from it reaches run and stops the broadcast.
	 */
	private Intent genReportingIntent() throws ServerException, NetworkException
	{
		Intent intent = new Intent();
		intent.setAction("com.valroto.sport.getMessageBox");
		intent.putExtra("message_box", service.messageBox);
		Log.e("SportsService", "mIsAdmin:" + service.isAdmin);

		if (service.isAdmin)
			intent.putExtra("WAIT_VERIFY", ApiClient.getWaitVerifyList().size());
		else
			intent.putExtra("WAIT_VERIFY", -1);

		return intent;
	}
}
