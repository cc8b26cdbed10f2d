/*
 * Keeps the service's session state in step with local broadcasts. The getSession action stores
 * the session id and admin flag, and clearSession empties the id and returns. Every action other
 * than clearSession ends by starting a MessageBoxThread.
 */
package com.valroto.exercise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class SessionReceiver extends BroadcastReceiver
{

	final SportsService service;

	SessionReceiver(SportsService service)
	{
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.e("SportsService", "onReceive");
		if ("com.valroto.sport.getSession".equals(intent.getAction()))
		{
			service.sessionId = intent.getStringExtra("session_id");
			service.isAdmin = intent.getBooleanExtra("is_admin", false);
		} else if ("com.valroto.sport.clearSession".equals(intent.getAction()))
		{
			service.sessionId = "";
			// Returning here skips the message box fetch, which would see an empty id and do
			// nothing.
			return;
		}

		new MessageBoxThread(service).start();
	}
}
