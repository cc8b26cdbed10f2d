/*
 * Screen with a pull-to-refresh list of invitations that loads page by page. onCreate wires the
 * views, the item-click and refresh listeners and the loading dialog, then starts the first load
 * itself. Results and failures come back on the main thread through the handlers declared here.
 * messageHandler closes the loading dialog before it shows its toast.
 */
package com.valroto.exercise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.view.PullToRefreshListView;

import java.util.ArrayList;

import model.SportsActivityData;

/**
 * The users the signed-in user invited, newest first, page by page; a row opens the user's home
 * page.
 */
public class InviteSportsActivity extends Activity {
	Context context;
	SportsApp session;
	final ArrayList userList = new ArrayList();
	InviteUserAdapter adapter;
	PullToRefreshListView pullRefreshView;
	ListView listView;
	Dialog loadingDialog;
	int pageIndex = 0;
	boolean refreshing;
	final InviteListHandler listHandler = new InviteListHandler(this);
	/** The sports activity of the invitation, shown by InviteDetailHandler in the title bar. */
	final InviteDetailHandler detailHandler = new InviteDetailHandler(this);
	SportsActivityData activityData;
	TextView titleText;
	TextView timeText;
	ImageView avatarView;
	ImageLoader imageLoader;
	/** 1: the session ended, 2: the server failed. */
	final Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is closed first so a failed load does not leave it over the screen. Any
			// value of what other than 1, including 2, shows the list error tip.
			showLoading(false);
			Toast.makeText(context, msg.what == 1 ? R.string.network_exception : R.string.load_list_error_tip,
					Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_sports);
		// The handlers and listeners read context and session from these fields, so both are set
		// before the load started at the end of onCreate.
		context = this;
		session = (SportsApp) getApplication();
		((TextView) findViewById(R.id.invite_title)).setText(R.string.invite_sports_title);
		// titleText is the view whose text was just set, so a later write through titleText
		// replaces that default title.
		titleText = (TextView) findViewById(R.id.invite_title);
		timeText = (TextView) findViewById(R.id.invite_time);
		avatarView = (ImageView) findViewById(R.id.invite_avatar);
		imageLoader = new ImageLoader(this);
		findViewById(R.id.invite_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		pullRefreshView = (PullToRefreshListView) findViewById(R.id.invite_list);
		listView = pullRefreshView.getRefreshableView();
		listView.setOnItemClickListener(new InviteItemOpenListener(this));
		pullRefreshView.setOnRefreshListener(new InviteRefreshListener(this));
		// The dialog has to exist before the first load below, because showLoading dereferences
		// loadingDialog without a null check.
		loadingDialog = new Dialog(this, R.style.loading_dialog);
		loadingDialog.setContentView(R.layout.loading_dialog);
		// The first page is requested at once by calling a refresh listener directly instead of
		// waiting for a pull. This comes last, after every view and the dialog are in place.
		new InviteRefreshListener(this).onRefresh(1);
	}

	/** Shows the invitation's time and picture once its activity is known. */
	void refreshUi() {
		timeText.setVisibility(View.VISIBLE);
		avatarView.setVisibility(View.VISIBLE);
	}

	/**
	 * isShowing is checked in both directions, so repeated calls with the same value do nothing:
	 * there is no second show, and no dismiss of a dialog that is not open.
	 */
	void showLoading(boolean show) {
		if (show && !loadingDialog.isShowing()) {
			loadingDialog.show();
		} else if (!show && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
