/*
 * Fragment listing the signed-in user's private message conversations in a pull-to-refresh list.
 * onCreate gets the app, the exception handler and the user id; when app.config is 1 it also binds
 * WatchService and opens DeleteQueueDatabase. onActivityCreated wires up the list and the loading
 * dialog, then starts LoadMessagesThread, whose results reach the list through MessageHandler. Its
 * package-private fields are the state shared with the helper classes, which read and write
 * messages, adapter, the flags and the dialogs directly. onResume re-reads one conversation's
 * status when needsRefresh is set, and onDestroy undoes the binding.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.WatchService;
import app.model.MessageRecord;
import app.model.PrivateMessage;
import analytics.Analytics;
import db.DeleteQueueDatabase;
import com.valroto.exercise.util.ChannelUtil;
import com.valroto.exercise.view.PullToRefreshListView;
import com.norriro.agent.sdk.android.YDAgent;

import java.util.ArrayList;
import java.util.HashSet;

public class PrivateMessageFragment extends Fragment implements View.OnClickListener {

	/**
	 * Static, so all instances share it. RefreshListener sets it when a pull starts and
	 * MessageHandler clears it; long-press deletion is ignored meanwhile.
	 */
	public static boolean refreshing;

	/**
	 * This is the upper bound of the server page loop in LoadMessagesThread, which raises it for
	 * each non-empty page.
	 */
	public int pageCount;
	SportsApp app;
	Dialog loadingDialog = null;
	Dialog deleteDialog;
	PullToRefreshListView pullRefreshView = null;
	ListView listView = null;
	private HashSet hashSet = null;
	ArrayList messages = null;
	PrivateMessageAdapter adapter = null;
	ToastMessageHandler exceptionHandler = null;
	MessageHandler handler = null;
	/**
	 * Starting as a refresh means the first load clears messages and then fills it, rather than
	 * leaving it unchanged as load-more does.
	 */
	boolean isRefresh = true;
	boolean isLoadMore = false;
	int userId = 0;
	int selectedPosition = 0;
	/**
	 * When needsRefresh is true, onResume calls updateStatus, which uses selectedPosition and
	 * sendName.
	 */
	boolean needsRefresh = false;
	String sendName = "";
	WatchService watchService;
	FoxSportsState stateCallback;
	DeleteQueueDatabase dbHelper;
	private ServiceConnection connection = new WatchServiceConnection(this);

	/**
	 * A fresh list and handler are created before the thread starts, because the thread's posted
	 * runnable adds to messages and sends to handler.
	 */
	private void loadMessages() {
		messages = new ArrayList();
		handler = new MessageHandler(this);
		new LoadMessagesThread(this, userId).start();
	}

	final void showDeleteDialog(Context ctx, MessageRecord message, int position) {
		// A new dialog is built on each call. The confirm button gets a DeleteMessageListener
		// bound to this record and position, and the cancel button routes to onClick, which
		// dismisses the dialog.
		deleteDialog = new Dialog(ctx, R.style.customDialog);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.activity_set_showdialog, null);
		View deleteButton = view.findViewById(R.id.button_OK);
		deleteButton.setOnClickListener(new DeleteMessageListener(this,
				message, position));
		View cancel = view.findViewById(R.id.button_Cancel);
		cancel.setOnClickListener(this);
		TextView contentText = (TextView) view.findViewById(R.id.content);
		contentText.setText("确认要删除和" + message.getName() + "私信记录？");
		view.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
		deleteDialog.setCancelable(true);
		// The back key closes the dialog, but a touch outside it does not.
		deleteDialog.setCanceledOnTouchOutside(false);
		deleteDialog.setContentView(view);
		deleteDialog.show();

	}

	/**
	 * Re-reads one conversation from the local table by user and sender name, copies its status
	 * onto the list item at selectedPosition, and invalidates the adapter so the rows redraw.
	 */
	private void updateStatus() {
		PrivateMessage localMessage = app.getSportsDAO().queryPrivateMessage(
				"tb_privatemessageAll", userId, sendName);
		Log.v("PrivateMsgFragment", "mSendName :" + sendName);
		Log.v("PrivateMsgFragment", "status :" + localMessage);
		PrivateMessage message = (PrivateMessage) messages.get(selectedPosition);
		message.setStatus(localMessage.getStatus());
		adapter.notifyDataSetInvalidated();
	}

	/**
	 * refresh_root is looked up through the activity, so the fragment's view must already be in
	 * the activity's hierarchy; this is why the method runs from onActivityCreated.
	 */
	private void initView() {
		loadingDialog = new Dialog(getActivity(), R.style.customDialog);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(2130903291, null);
		TextView contentText = (TextView) view.findViewById(R.id.content);
		contentText.setText(2131296418);
		view.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
		loadingDialog.setContentView(view);
		// The loading dialog opens at once and stays up until MessageHandler dismisses it after
		// the first load.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		pullRefreshView = (PullToRefreshListView) getActivity().findViewById(
				R.id.refresh_root);
		pullRefreshView.setOnRefreshListener(new RefreshListener(this));
		listView = pullRefreshView.getRefreshableView();
		Drawable drawable = getResources().getDrawable(R.drawable.divide);

		listView.setDivider(drawable);
		listView.setDividerHeight(1);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host activity must implement FoxSportsState, or this cast throws ClassCastException.
		stateCallback = (FoxSportsState) getActivity();
		initView();
		loadMessages();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_Cancel:
			deleteDialog.dismiss();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		app = (SportsApp) getActivity().getApplication();
		exceptionHandler = app.getmExceptionHandler();
		// userId stays 0 when the user has no message counts object.
		if (SportsApp.getInstance().getSportUser().getMsgCounts() != null) {
			userId = SportsApp.getInstance().getSportUser().getUserId();
			Log.e("userID>>>>", userId + "");
		}
		// The bound service arrives later through WatchServiceConnection, so watchService is null
		// until then and DeleteMessageListener skips the watch step.
		if (app.config == 1) {
			dbHelper = DeleteQueueDatabase.getInstance(getActivity());
			Intent service = new Intent(getActivity(), WatchService.class);
			getActivity().bindService(service, connection, Context.BIND_AUTO_CREATE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.private_msg_fragment, null);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The unbind and the database close use the same config check as onCreate, so they only
		// happen when the bind and the open did.
		if (app.config == 1) {
			getActivity().unbindService(connection);
			dbHelper.close();
		}
		messages = null;
	}

	/**
	 * Set in onResume and passed to ChannelUtil in onPause to record how long the page was open.
	 */
	private long resumeTime = 0;

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd("PrivateMsgFragment");
		YDAgent.appAgent().onPageEnd("PrivateMsgFragment");
		ChannelUtil.recordPageDuration(getActivity(), 12, resumeTime);
	}

	@Override
	public void onResume() {
		Log.d("PrivateMsgFragment", "onResume invoked");
		super.onResume();
		Analytics.onPageStart("PrivateMsgFragment");
		YDAgent.appAgent().onPageStart("PrivateMsgFragment");
		resumeTime = ChannelUtil.currentTime();
		if (needsRefresh) {
			updateStatus();
			needsRefresh = false;
		}
	}
}
