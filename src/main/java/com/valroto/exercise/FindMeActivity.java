/*
 * Runs the "my posts" screen: onCreate finds the views, attaches listener helpers that share this
 * activity's package fields, shows a loading dialog and starts FetchListThread for the list. The
 * reply bar, emoji pager and held-voice recording keep their state in plain fields those helpers
 * read and write. A Timer delays the keyboard show by 200 ms after the reply field takes focus,
 * and onDestroy cancels it. Text filtering, row lookup and reflective calls are delegated to
 * UserActivityMainActivity and FindFragment.
 */
package com.valroto.exercise;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.model.ItemBean;
import app.model.UserDetail;
import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.newversion.act.UserActivityMainActivity;
import com.valroto.exercise.util.RoundedImage;
import com.valroto.exercise.util.ScrollLayout;
import com.valroto.exercise.view.PullToRefreshListView;

/**
 * My posts: the user's own posts page by page, with likes, comments and replies (text, emoji or
 * a held voice clip) and deleting a post or one's own comment.
 */
public class FindMeActivity extends Activity {
	/**
	 * Static, so one value is shared across every instance of this activity.
	 */
	static String avatarType;

	SportsApp app;
	SportsApp sportsApp;
	Context context;
	UserDetail userInfo;
	final FindMeHandler handler = new FindMeHandler(this);
	final List<ItemBean> dataList = new ArrayList<ItemBean>();
	ItemListActivity listAdapter;
	int adapterConfig = 0;
	PullToRefreshListView refreshView;
	ListView listView;
	Dialog progressDialog;
	Dialog recordDialog;
	/** The page asked for last. */
	int imgTimes = 0;

	View replyLayout;
	EditText replyEdit;
	EditText searchInput;
	/**
	 * True while the reply bar is hidden; updateList only hides the bar when this is false.
	 */
	boolean replyClosed = true;
	View inputLayout;
	int replyPosition;
	String replyNameCN;
	int replyType;
	String replyId;
	String replyName;
	View recordButton;
	View switchButton;
	View recordingView;
	GridView emojiPanel;
	boolean textMode = true;
	boolean emojiShown = false;
	final RecordingState recorder = new RecordingState();
	View guideView;
	boolean guideHidden = true;
	View popupView;
	boolean popupPending = false;
	RoundedImage avatarView;
	BitmapDrawable avatarDrawable;
	/** The send button, shown while the reply text is valid, and the disabled one shown otherwise. */
	View validIcon;
	View invalidIcon;
	/** Runs the delayed keyboard show; one per screen, cancelled at destroy. */
	Timer keyboardTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_me_activity);
		context = this;
		app = sportsApp = (SportsApp) getApplication();
		userInfo = app.getSportUser();
		refreshView = (PullToRefreshListView) findViewById(R.id.find_list);
		listView = refreshView.getRefreshableView();
		refreshView.setOnRefreshListener(new PageRequestListener(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));
		replyLayout = findViewById(R.id.find_comment_bar);
		// The reply field and the search input are one EditText, and inputLayout below is that
		// same view too.
		replyEdit = searchInput = (EditText) findViewById(R.id.record_list);
		replyEdit.setOnFocusChangeListener(new FocusChangeListener(this));
		inputLayout = replyEdit;
		recordButton = findViewById(R.id.voice_button);
		switchButton = findViewById(R.id.record_btn_microphone);
		// One hint view stands behind all three fields, so changing its visibility through any of
		// them affects the others.
		recordingView = guideView = popupView = findViewById(R.id.find_record_hint);
		emojiPanel = (GridView) findViewById(R.id.find_emoji_grid);
		emojiPanel.setAdapter(new ImageGridAdapter(this, this, new ArrayList(), 0));
		emojiPanel.setOnItemClickListener(new EmojiItemClickListener(this));
		avatarView = (RoundedImage) findViewById(R.id.find_face_img);
		RecordTouchListener touchListener = new RecordTouchListener(this);
		// A single RecordTouchListener takes these four clicks and the record button's touches.
		for (int id : new int[] { R.id.record_btn_expression, R.id.record_btn_microphone, R.id.record_list, R.id.record_btn_sendmsg })
			findViewById(id).setOnClickListener(touchListener);
		recordButton.setOnTouchListener(touchListener);
		validIcon = findViewById(R.id.record_btn_sendmsg);
		invalidIcon = findViewById(R.id.find_send_hint);
		// The watcher changes the reply text's state as it is typed, which is where validIcon and
		// invalidIcon are switched.
		searchInput.addTextChangedListener(new SearchTextWatcher2(this));
		((ScrollLayout) findViewById(R.id.find_emoji_pager)).setOnPageChangeListener(new StateListener(this));
		progressDialog = ProgressDialog.show(this, null, getString(R.string.loding), true, true);
		// The list load runs on its own thread while the cancelable loading dialog stays up.
		new FetchListThread(this).start();
	}

	static String filterText(String text) {
		return UserActivityMainActivity.filterText(text);
	}

	static boolean isValidText(String text) {
		return UserActivityMainActivity.isValidText(text);
	}

	/** The emoji page shown in the panel. */
	void updatePosition(int page) {
		// A new adapter is built for the given page rather than the current one being updated.
		emojiPanel.setAdapter(new ImageGridAdapter(this, this, new ArrayList(), page));
	}

	void hideInput() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
	}

	void showInput() {
		replyEdit.requestFocus();
		// Created on first use; later calls reuse it until onDestroy cancels it.
		if (keyboardTimer == null)
			keyboardTimer = new Timer();
		keyboardTimer.schedule(new ShowKeyboardTask(this), 200);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops a pending keyboard show from running after the screen is gone.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
			keyboardTimer = null;
		}
		super.onDestroy();
	}

	void requestInputFocus() {
		// Hides the emoji panel before the keyboard is asked for, so the two are not shown
		// together.
		emojiPanel.setVisibility(View.GONE);
		emojiShown = false;
		showInput();
	}

	/** A tap on the list or a scroll closes the reply bar. */
	void updateList() {
		if (!replyClosed) {
			replyLayout.setVisibility(View.GONE);
			replyClosed = true;
		}
		// The keyboard is hidden even when the bar was already closed.
		hideInput();
	}

	View getViewAt(int position, ListView list) {
		// A row that is off screen comes back as a freshly built view not attached to the list.
		return FindFragment.getItemView(position, list);
	}

	void scrollListBy(int distance) {
		listView.post(new ScrollRunnable(this, distance));
	}

	Object invokeMethod(Object target, String name, Object[] args, Class[] types) {
		// Returns null both when no method matches and when the call fails.
		return FindFragment.invokeMethod(target, name, args, types);
	}
}
