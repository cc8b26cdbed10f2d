/*
 * Lists the current user's private message conversations in a pull-to-refresh list and offers
 * confirmation dialogs to delete one conversation or clear them all. initData adds the right title
 * button, reads the user id when a session exists and, when the app config is 1, opens a
 * DeleteQueueDatabase and binds WatchService; releaseResources undoes both under the same check.
 * initView shows a loading dialog and starts a load thread given this activity and the user id.
 * onPageResume reloads one row's status from the local DAO when needsRefresh is set.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.WatchService;
import com.valroto.exercise.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashSet;

import app.model.MessageRecord;
import app.model.PrivateMessage;
import com.valroto.exercise.util.ChannelUtil;
import db.DeleteQueueDatabase;

/**
 * 私信
 * 
 */
public class PrivateMessageMyActivity extends AbstractBaseActivity implements
		View.OnClickListener {
	public static boolean sDeleteRequested = false;
    int selectedPosition= 0;
    /**
     * When true at resume, the row at selectedPosition gets its status reloaded for the sender in
     * sendName, after which the flag is cleared.
     */
    boolean needsRefresh = false;
    String sendName ="";
    private long pageStartTime = 0;
	boolean pendingRefresh;
    private HashSet selectedIds = null;
    DeleteQueueDatabase watchClient;
    WatchService watchService;

	@Override
	public final void initData() {
		setContentLayout(R.layout.private_message_my);
		addButton = new ImageButton(this);
		android.view.ViewGroup.LayoutParams rightParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		addButton.setLayoutParams(rightParams);
		addButton.setBackgroundResource(R.drawable.bg_set);	
		addRightView(addButton);
		
		sportsApp = (SportsApp)this.getApplication();
		exceptionHandler = sportsApp.getmExceptionHandler();

		// Without a session id, userId keeps its default of 0, and that 0 is what the load thread
		// and the DAO query receive.
		if (SportsApp.getInstance().getSessionId() != null)
		{
			userId = SportsApp.getInstance().getSportUser().getUserId();
			Log.e("userID>>>>",userId+""); 
		}
		
		// With config 1 the delete queue database is opened and WatchService is bound with
		// BIND_AUTO_CREATE, which creates the service if it is not running; watchConnection
		// receives the binding.
		if(sportsApp.config == 1){
	           watchClient = DeleteQueueDatabase.getInstance(getApplicationContext());
	           bindService(new Intent(this, WatchService.class), watchConnection, Context.BIND_AUTO_CREATE);
	    }

	}

	@Override
	public final void parseIntent(Intent intent) {
		title = "我的私信";
	}

	@Override
	public final void initView() {
		// Id 111 is the onClick case that opens the clear-all dialog.
		addButton.setId(111);
		addButton.setOnClickListener(this);
		
		loadingDialog = new Dialog(this,R.style.TransparentBgDialog);
        View dialogView = getLayoutInflater().inflate(R.layout.loading_view, null);
        ((TextView)dialogView.findViewById(R.id.loading_text)).setText(R.string.privateMsg_loading_list);
        dialogView.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
        loadingDialog.setContentView(dialogView);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

		refreshList = (PullToRefreshListView) findViewById(R.id.private_msg_list);		
		refreshList.setOnRefreshListener(new PrivateMessageRefreshListener(this));
		listView = refreshList.getRefreshableView();
		Resources resource = getResources();
		Drawable draw = resource.getDrawable(R.drawable.listview_item_style);
		listView.setDivider(draw);
		// Set after setDivider, because setDivider resets the divider height to the drawable's own
		// height.
		listView.setDividerHeight(1);

		// The list and send task exist before the load thread starts.
		messages = new ArrayList();
		sendTask = new MessageSendTask(this);
		new PrivateMessageLoadThread(this, userId).start();
	}

	@Override
	public final void onPageResume() {
	    pageStartTime = ChannelUtil.now();
		// Needs messageAdapter set, selectedPosition inside messages and a non-null status from
		// the DAO; the table name is fixed.
		if (needsRefresh ) {
			PrivateMessage status = sportsApp.getSportsDAO().queryPrivateMessage("tb_privatemessageAll", userId, sendName);
        	Log.v("GiftsMyActivity", "mSendName :" + sendName);
        	Log.v("GiftsMyActivity", "status :" + status);
			((PrivateMessage)messages.get(selectedPosition)).setStatus(status.getStatus());
			messageAdapter.notifyDataSetInvalidated();
			needsRefresh = false;
		}
	}

	@Override
	public final void onPagePause() {
	    // Page id 12 with the start time stored in onPageResume.
	    ChannelUtil.recordPageTime(this, 12, pageStartTime);
	}

	@Override
	public final void releaseResources() {
		// Same config check as initData, so the unbind and close match the bind and open only
		// while config keeps its value in between.
		if(sportsApp.config == 1){
			unbindService(watchConnection);
			watchClient.close();
		}
	}

	boolean loading = false;

	/**
	 * 弹出删除与某个联系人私信记录的确认框
	 */
	void showDeleteDialog(Context dialogContext, MessageRecord contact, int position) {
		// Stored in clearDialog, the same field the clear-all dialog uses, so the cancel case in
		// onClick dismisses whichever dialog was built last.
		clearDialog = new Dialog(dialogContext, R.style.TransparentBgDialog);
		View dialogView = getLayoutInflater().inflate(R.layout.roaming_mode_confirm_view, null);
		// OK gets a listener holding this activity, the contact and its list position; cancel goes
		// to this activity's onClick.
		dialogView.findViewById(R.id.btn_ok).setOnClickListener(new DeleteMessageClickListener(this, contact, position));
		dialogView.findViewById(R.id.btn_cancel).setOnClickListener(this);
		TextView msg = (TextView) dialogView.findViewById(R.id.loading_text);
		msg.setText("确认要删除和" + contact.getName() + "私信记录？");
		dialogView.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
		clearDialog.setCancelable(true);
		clearDialog.setCanceledOnTouchOutside(false);
		clearDialog.setContentView(dialogView);
		clearDialog.show();
	}

	ToastMessageHandler exceptionHandler = null;
	MessageSendTask sendTask = null;

	ArrayList messages = null;
	PrivateMessageAdapter messageAdapter = null;
	PullToRefreshListView refreshList = null;
	ListView listView = null;
	int userId = 0;
	SportsApp sportsApp;
	Dialog loadingDialog = null;
	private ImageButton addButton;
	Dialog clearDialog;
    private ServiceConnection watchConnection = new WatchServiceConnection(this);
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 111:
			// Builds the clear-all confirmation from the same layout as the single delete dialog,
			// with ClearMessagesClickListener on OK.
			clearDialog = new Dialog(this,
					R.style.TransparentBgDialog);
			View v1 = getLayoutInflater().inflate(
					R.layout.roaming_mode_confirm_view, null);
			v1.findViewById(R.id.btn_ok).setOnClickListener(new ClearMessagesClickListener(this));

			v1.findViewById(R.id.btn_cancel).setOnClickListener(this);
			TextView msg = (TextView) v1.findViewById(R.id.loading_text);
			msg.setText("确认要清除全部私信记录？");
			v1.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
			clearDialog.setCancelable(true);
			clearDialog.setCanceledOnTouchOutside(false);
			clearDialog.setContentView(v1);
			clearDialog.show();

			break;
		// Cancel from either confirmation dialog arrives here.
		case R.id.btn_cancel:
			clearDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
