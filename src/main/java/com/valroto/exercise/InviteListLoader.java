/*
 * Fetches one page of invite users off the UI thread and hands the result to the UI. A refresh
 * first clears userList and resets pageIndex to 0; a load-more reuses the current pageIndex. List
 * changes are posted with runOnUiThread, and errors go to messageHandler. Whatever happens, a what
 * 1 message is then sent to listHandler to redraw the list and end the refresh.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.os.Message;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;
import model.SportUserInfo;
import com.valroto.exercise.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

class InviteListLoader implements Runnable {
	final InviteSportsActivity activity;

	InviteListLoader(InviteSportsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<SportUserInfo> list = new ArrayList();
		try {
			if (this.activity.refreshing) {
				this.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.userList.clear();
					}
				});
				this.activity.pageIndex = 0;
				list = (ArrayList<SportUserInfo>) ApiClient.fetchInviteUsers(this.activity.session.getSessionId(),
						this.activity.pageIndex);
			} else {
				list = (ArrayList<SportUserInfo>) ApiClient.fetchInviteUsers(this.activity.session.getSessionId(),
						this.activity.pageIndex);
			}
			// Reached only when the fetch succeeded, so a failed page is requested again next
			// time. Example: a refresh fetches page 0 and leaves pageIndex at 1; the next
			// load-more fetches page 1 and leaves it at 2.
			this.activity.pageIndex += 1;
			// The result is copied into a final local so the UI-thread runnable can capture it.
			final List<SportUserInfo> fetched = list;
			this.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					for (SportUserInfo u : fetched) {
						activity.userList.add(u);
						
					}
				}
			});
		} catch (ServerException e) {
			e.printStackTrace();
			SportsApp.eMsg = Message.obtain(this.activity.messageHandler, 2);
			SportsApp.eMsg.sendToTarget();
		} catch (NetworkException e) {
			e.printStackTrace();
			SportsApp.eMsg = Message.obtain(this.activity.messageHandler, 1);
			SportsApp.eMsg.sendToTarget();
			// A network error also opens the login screen, after code 1 has been posted to
			// messageHandler.
			this.activity.startActivity(new Intent(this.activity.context,
					LoginActivity.class));
		}
		Message msg = Message.obtain(this.activity.listHandler, 1);
		msg.sendToTarget();
	}

}
