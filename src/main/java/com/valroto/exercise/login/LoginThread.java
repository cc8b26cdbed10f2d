/*
 * Runs the login sequence off the UI thread and reports each outcome to the activity's handler as
 * a message code. With an empty loginType it logs in with the stored account and password, sets
 * the admin flag from the reply status and stores the session id; otherwise it delegates to the
 * activity's loginByType. When a session id exists, it then loads the user details and reports the
 * uid to YDAgent under a label chosen by loginType. It finishes by sending code 9 with a bylogin
 * flag.
 */
package com.valroto.exercise.login;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;
import com.norriro.agent.sdk.android.YDAgent;

import app.model.UserDetail;

class LoginThread extends Thread {
    final SportMain activity;

	LoginThread(SportMain sportMain) {
		this.activity = sportMain;
	}

	@Override
	public void run() {
		QueryResult userData;
		String username = activity.prefs.getString("account", "");
		// A stored account sends message 5 before any network call, and the login below still runs
		// either way.
		if (!"".equals(username)) {
			android.os.Message.obtain(activity.handler, 5).sendToTarget();
		}
		// Login.
		if (activity.loginType.equals("")) {
			try {
				userData = ApiClient.login(
						activity.prefs.getString("account", ""),
						activity.prefs.getString("pwd", ""),
						1);

			} catch (com.valroto.exercise.api.ServerException e) {
				e.printStackTrace();
				android.os.Message.obtain(activity.handler, 111)
						.sendToTarget();
				Log.e("SportMain", "从A发出间接没网");
				return;
				
			}
			// A reply without data cannot yield a session id, so it gets message 111, the same as
			// a server error.
			if(userData.getData() == null){
             	android.os.Message.obtain(activity.handler, 111)
						.sendToTarget();
             	 return;
			}

			// Status -1 ends with message 4. Status 1 sets the admin flag, and any other status
			// clears it.
			if (userData == null || userData.getStatus() == -1) {
				android.os.Message.obtain(activity.handler, 4)
						.sendToTarget();
				Log.e("SportMain", "从B发出间接没网");
				return;
			} else {
				
				//isAdmin
				if(userData.getStatus() == 1){
				SportsApp.mIsAdmin = true;
				}else{
				SportsApp.mIsAdmin = false;	
				}
				android.util.Log.e("SportMain", "loginsuccess");
				
				// The session id is the reply data with its first seven characters dropped, so
				// data "abcdefgXYZ" gives "XYZ". substring throws if the data has fewer than seven
				// characters.
				activity.sportsApp.setSessionId(userData.getData()
						.substring(7));
				activity.sportsApp.setLogin(true);
			}
		} else {
			int status = activity.loginByType(activity.loginType,
					activity.prefs.getString("account", ""),
					activity);
			if (status == -1) {
				android.os.Message.obtain(activity.handler, 4)
						.sendToTarget();
				return;
			}
			// Status -10 ends the thread and sends message 103 only when a session id is already
			// set.
			if (status == -10) {
				if (activity.sportsApp.getSessionId() != null
						&& !("".equals(activity.sportsApp
								.getSessionId()))) {
					android.os.Message.obtain(activity.handler, 103)
							.sendToTarget();
				}
				return;
			}
			if (status == -2) {
				android.os.Message.obtain(activity.handler, 112)
						.sendToTarget();
				return;
			}

		}
		// Load user.
		if (activity.sportsApp.getSessionId() != null
				&& !("".equals(activity.sportsApp.getSessionId()))) {
			try {
                UserDetail ud = ApiClient
						.getUserDetail(activity.sportsApp.getSessionId());
				if (ud == null) {
					android.os.Message.obtain(activity.handler, 4)
							.sendToTarget();
					return;
				} else {
					activity.sportsApp.setSportUser(ud);
					if ("weixin".equals(activity.loginType)) {
						YDAgent.appAgent().onUserLogin("WeiXin",
								ud.getUid() + "");
						Log.i("Load_uid", "weixin" + ud.getUid());
					} else if ("txwb".equals(activity.loginType)) {
						YDAgent.appAgent().onUserLogin("TengxunWeiBo",
								ud.getUid() + "");
						Log.i("Load_uid", "TengxunWeiBo" + ud.getUid());
					} else if ("xlwb".equals(activity.loginType)) {
						YDAgent.appAgent().onUserLogin("SinaWeibo",
								ud.getUid() + "");
						Log.i("Load_uid", "SinaWeibo" + ud.getUid());
					} else if ("qqzone".equals(activity.loginType)) {
						YDAgent.appAgent().onUserLogin("QQ",
								ud.getUid() + "");
						Log.i("Load_uid", "QQ" + ud.getUid());
					} else {
						YDAgent.appAgent().onUserLogin(ud.getUid() + "");
						Log.i("Load_uid", ud.getUid() + "");
					}
				}
			} catch (ServerException e) {
				// A server error here sends 111 but does not return, so message 9 below is still
				// sent. A network error returns first.
				e.printStackTrace();
				Log.e("SportMain", "ApiNetException");
				android.os.Message.obtain(activity.handler,111).sendToTarget();
			} catch (NetworkException e) {
				e.printStackTrace();
				android.os.Message.obtain(activity.handler,111).sendToTarget();
				return;
			}
			Message message = Message.obtain(activity.handler,9);
			Bundle bundle = new Bundle();
			bundle.putBoolean("bylogin", true);
			message.setData(bundle);
			message.sendToTarget();

		}

	}
}
