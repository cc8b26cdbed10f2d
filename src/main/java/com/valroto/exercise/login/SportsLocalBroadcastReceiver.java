/*
 * Keeps the message-count slots of a menu list in step with broadcasts. Callers hand it the list
 * of stat values and the adapter. On a message-box broadcast it reads the serialized user detail
 * from the intent, writes each positive count into its fixed slot and refreshes the adapter.
 * Broadcasts are dropped until both the list and the adapter have been set.
 */
package com.valroto.exercise.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import app.social.MenuAdapter;
import cn.solvodor.indroidsync.SportsApp;
import app.model.UserDetail;

import java.util.ArrayList;

public class SportsLocalBroadcastReceiver extends BroadcastReceiver {
	
	/**
	 * Shared receiver handed out by getInstance; its constructor captures the app singleton.
	 */
	private static SportsLocalBroadcastReceiver instance = new SportsLocalBroadcastReceiver();
	
	public static SportsLocalBroadcastReceiver getInstance(){
		if(instance == null)
			instance = new SportsLocalBroadcastReceiver();
		
		return instance;
	}
	
	private SportsApp app;
	private int fansCount;
	private int followCount;
	private int unreadCount;
	private int pendingCount;
	private ArrayList statValues;
	private MenuAdapter adapter;
	private Context context;
	private TextView countView = null;
	
	public SportsLocalBroadcastReceiver(){
		app = SportsApp.getInstance();
	}

	/**
	 * Does nothing unless isBroadcast is true, so the updateTabMsg path, which passes false,
	 * changes no slot. Slots are 0 invite sports, 1 follows, 2 private messages and 3 fans, so
	 * statValues needs at least four entries or set throws IndexOutOfBoundsException. A count of
	 * zero leaves that slot's earlier value in place.
	 */
	private void updateMessageBox(UserDetail messageBox,boolean isBroadcast) {
		UserDetail userDetail = messageBox;
		if (userDetail != null && isBroadcast) {
			if(userDetail != null&&userDetail.getMsgCounts() != null){
				Log.e("SportsLocalBroadcastReceiver", "num:"+userDetail.getMsgCounts().getTotal());
			}
			//更新我的界面若有消息
			if(userDetail != null&&userDetail.getMsgCounts() != null&&userDetail.getMsgCounts().getPrimsg() > 0) {
				int num = userDetail.getMsgCounts().getPrimsg();
				unreadCount = num;
				statValues.set(2,unreadCount);
			}
			if(userDetail != null&&userDetail.getMsgCounts() != null&&userDetail.getMsgCounts().getInviteSports() > 0) {
				int num = userDetail.getMsgCounts().getInviteSports();
				pendingCount = num;
				statValues.set(0, pendingCount);
			}
			if(userDetail != null&&userDetail.getMsgCounts() != null&&userDetail.getMsgCounts().getFollows() > 0) {
				int num = userDetail.getMsgCounts().getFollows();
				followCount = num;
				statValues.set(1, followCount);
			}
			if(userDetail != null&&userDetail.getMsgCounts() != null&&userDetail.getMsgCounts().getFans() > 0) {
				int num = userDetail.getMsgCounts().getFans();
				fansCount = num;
				statValues.set(3, fansCount);
			}
			if(userDetail != null&&userDetail.getMsgCounts() != null&&userDetail.getMsgCounts().getPrimsg() > 0) {
				int num = userDetail.getMsgCounts().getPrimsg();
				unreadCount = num;
				statValues.set(2, unreadCount);
			}
			adapter.notifyDataSetChanged();
		}
		
	}

	public MenuAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	public void setStatValues(ArrayList statValues) {
		this.statValues = statValues;
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		// If the app singleton was not ready when the receiver was built, it is fetched here; if
		// it is still missing, the broadcast is ignored.
		if(app == null){
			if(SportsApp.getInstance() == null){
				return;
			}else{
				app = SportsApp.getInstance();
			}
		}
		context = ctx;
		if ("com.valroto.sport.getMessageBox".equals(intent.getAction())) {
			UserDetail messageBox = (UserDetail) intent
					.getSerializableExtra("message_box");
			if (messageBox == null) {
				return;
			}
			
			// Without the list and the adapter there is nothing to update or refresh.
			if (messageBox == null||statValues == null || adapter == null) {
				return;
			}
			updateMessageBox(messageBox,true);
			return;
		}
		if ("com.valroto.sport.updateTabMsg".equals(intent.getAction())) {
			if (statValues == null || adapter == null) {
				return;
			}
			updateMessageBox(app.getSportUser(),false);
			return;
		}
	}
}
