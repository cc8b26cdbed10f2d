package com.valroto.exercise.newversion.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.CopyFindOtherMoreAdapter;
import com.valroto.exercise.DetailsCallback;
import com.valroto.exercise.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import app.model.UserDetail;
import model.ActivityItem;
import order.CommentListener;

/**
 * A user's home page, opened with the user's id as int extra "ID": the user's detail, their posts
 * page by page with the pinned posts on top, the follow toggle and "appoint a run".
 */
public class PersonalPageMainActivity extends Activity implements View.OnClickListener, DetailsCallback {
	/** The feed adapter's type for the rows of this page. */
	static int userSex = 2;
	final String tag = "PersonalPageMainActivity";
	SportsApp sportsApp;
	int userId;
	/** The page user's detail; its follow status is the toggle's mode. */
	UserDetail prefs = new UserDetail();
	int toggleMode;
	int pageIndex = 0;
	final List<CommentListener> comments = new ArrayList<CommentListener>();
	final List<CommentListener> topComments = new ArrayList<CommentListener>();
	final List<ActivityItem> activities = new ArrayList<ActivityItem>();
	CommentListener lastTopComment;
	List<Object> pendingList = new ArrayList<Object>();
	CopyFindOtherMoreAdapter adapter;
	final PageMessageHandler handler = new PageMessageHandler(this);
	Dialog dialog;
	TextView dialogMessage;
	TextView nameView;
	TextView signView;
	TextView likesView;
	ImageView likeIcon;
	View emptyView;
	PullToRefreshListView refreshView;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_page_main);
		sportsApp = (SportsApp) getApplication();
		userId = getIntent().getIntExtra("ID", 0);
		nameView = (TextView) findViewById(R.id.personal_title);
		signView = (TextView) findViewById(R.id.personal_sign);
		likesView = (TextView) findViewById(R.id.personal_likes);
		likeIcon = (ImageView) findViewById(R.id.personal_like_icon);
		emptyView = findViewById(R.id.personal_empty);
		refreshView = (PullToRefreshListView) findViewById(R.id.personal_list);
		listView = refreshView.getRefreshableView();
		refreshView.setOnRefreshListener(new ModeChangeListener(this));
		likeIcon.setOnClickListener(this);
		findViewById(R.id.personal_appoint).setOnClickListener(this);
		findViewById(R.id.personal_back).setOnClickListener(this);

		dialog = new Dialog(this, R.style.ProgressDialog);
		View view = getLayoutInflater().inflate(R.layout.progress_dialog, null);
		dialogMessage = (TextView) view.findViewById(R.id.pd_dialog_message_text);
		dialogMessage.setText(R.string.loading);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		new LoadListTask(this).execute(new Void[0]);
		new UserInfoThread(this).start();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.personal_back) {
			finish();
		} else if (!sportsApp.LoginOption) {
			// a guest is offered the login screen
			sportsApp.TyrLoginAction(this, getString(R.string.request_net_error_message),
					getString(R.string.request_net_error_title));
		} else if (id == R.id.personal_like_icon) {
			new ToggleAnimationTask(this, AnimationUtils.loadAnimation(this, R.anim.modify_enter)).execute(new Void[0]);
		} else if (id == R.id.personal_appoint) {
			new AppointRunTask(this).execute(new Integer[0]);
		}
	}

	/** A long press on a post's text opens the post with its comments. */
	@Override
	public void onDetailsSelected(int position, String findId, int type, String uid, String uname) {
		Intent intent = new Intent(this, UserActivityMainActivity.class);
		intent.putExtra("findId", Integer.parseInt(findId));
		startActivity(intent);
	}

	/** Drops the listed posts before the user's first page is fetched again. */
	void resetList() {
		pageIndex = 0;
		comments.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/** Takes the fetched detail (null after a failed fetch keeps the last one) and shows it. */
	void handleLoadResult(Message message) {
		if (message.obj != null) {
			prefs = (UserDetail) message.obj;
		}
		applySportUser(prefs);
		likeIcon.setImageResource(prefs.getFriendStatus() == 1 ? R.drawable.taiyuanguan : R.drawable.taiyangguan);
	}

	void resetState() {
		pageIndex = 0;
		lastTopComment = null;
	}

	void applySportUser(UserDetail user) {
		if (user == null) {
			return;
		}
		signView.setText(user.getSignature());
		likesView.setText(String.valueOf(user.getTotalLikes()));
	}
}
