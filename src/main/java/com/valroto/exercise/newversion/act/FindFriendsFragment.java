/*
 * Builds the friends' feed page and its comment bar. onCreateView inflates the layout and points
 * several alias fields at the same views. It also wires listeners that hold this fragment and read
 * or change its fields. Data is not fetched there but in loadData, which shows a loading dialog,
 * starts LoadFeedTask and sends message 115 to the fragment's handler. reloadFriends clears the
 * lists and the page counter before a reload. The keyboard timer is created on the comment bar's
 * first show and cancelled in onDestroy.
 */
package com.valroto.exercise.newversion.act;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.CopyFindOtherMoreAdapter;
import com.valroto.exercise.FindFragment;
import com.valroto.exercise.RecordingState;
import com.valroto.exercise.util.RoundedImage;
import com.valroto.exercise.util.ScrollLayout;
import com.valroto.exercise.view.PullToRefreshListView;

import model.ActivityItem;
import order.CommentListener;

/**
 * The friends' feed, the second page of the sports circle: the posts of the people one follows,
 * with their pinned ones on top, loaded the first time the page is shown. Comments and replies go
 * through the comment bar as text, emoji or a held voice clip.
 */
public class FindFriendsFragment extends Fragment {
	static int sortMode = 0;
	/**
	 * Static, so every instance shares it and it outlives this fragment; it is set only while a
	 * user is signed in.
	 */
	static String currentUserId;

	SportsApp userManager;
	SportsApp session;
	SportsApp sportsApp;
	final FindFriendsHandler handler = new FindFriendsHandler(this);
	final List<CommentListener> commentList = new ArrayList<CommentListener>();
	final List<CommentListener> topList = new ArrayList<CommentListener>();
	final List<ActivityItem> feedItems = new ArrayList<ActivityItem>();
	CopyFindOtherMoreAdapter adapter;
	PullToRefreshListView pageLoader;
	ListView listView;
	Dialog progressDialog;
	Dialog loadingDialog;
	Dialog recordDialog;
	/**
	 * Created on the comment bar's first show and reused after that, so repeated shows queue their
	 * tasks on the one background thread a Timer has.
	 */
	Timer keyboardTimer;
	/** The page asked for last. */
	int imgTimes = 0;
	/**
	 * Set by loadData, so it tells whether the first load has started.
	 */
	boolean dataLoaded = false;

	View inputBar;
	final Animator animator = new Animator();
	int popupState = 0;
	boolean canShowPopup = true;
	int selectedId;
	String selectedName;
	int selectedType;
	String selectedTitle;
	String selectedSubtitle;
	EditText editText;
	EditText inputEdit;
	EditText searchEdit;
	View voiceButton;
	View bottomView;
	View modeButton;
	View extraPanel;
	View recordIndicator;
	boolean voiceMode = false;
	boolean panelShown = false;
	final RecordingState recorder = new RecordingState();

	View emptyView;
	View loadingView;
	View focusHintView;
	boolean selectionDone = false;
	int selectState = 0;
	boolean hintHidden = false;
	boolean focusHidePending = false;
	TextView nameView;
	RoundedImage avatarImage;
	BitmapDrawable avatarDrawable;
	/** The comment text, its send button (shown while the text is valid) and the disabled one. */
	EditText inputView;
	View confirmButton;
	View errorView;
	GridView emojiGrid;

	/** Shows and hides the comment bar. */
	class Animator {
		void show(View view) {
			view.setVisibility(View.VISIBLE);
			editText.requestFocus();
			if (keyboardTimer == null)
				keyboardTimer = new Timer();
			// The keyboard is asked for 200 ms later, once the bar is visible and the text field
			// has focus.
			keyboardTimer.schedule(new ShowKeyboardTask(FindFriendsFragment.this), 200);
		}

		void hide(View view) {
			view.setVisibility(View.GONE);
		}

		void playAnimation(View view) {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.find_friends_fragment, container, false);
		// All three fields name the same application object.
		userManager = session = sportsApp = (SportsApp) getActivity().getApplication();
		pageLoader = (PullToRefreshListView) root.findViewById(R.id.find_list);
		listView = pageLoader.getRefreshableView();
		pageLoader.setOnRefreshListener(new PageRefreshListener(this));
		listView.setOnItemClickListener(new ItemSelectListener(this));
		// emptyView and loadingView are one view. Likewise editText, inputEdit and searchEdit are
		// one field, and extraPanel and focusHintView are one panel.
		emptyView = loadingView = root.findViewById(R.id.find_unread_layout);
		nameView = (TextView) root.findViewById(R.id.find_user_name);
		avatarImage = (RoundedImage) root.findViewById(R.id.find_face_img);
		inputBar = root.findViewById(R.id.find_comment_bar);
		editText = inputEdit = searchEdit = (EditText) root.findViewById(R.id.detail_input_text);
		voiceButton = root.findViewById(R.id.voice_button);
		bottomView = root.findViewById(R.id.detail_input_send);
		modeButton = root.findViewById(R.id.mode_button);
		extraPanel = focusHintView = root.findViewById(R.id.find_face_panel);
		recordIndicator = root.findViewById(R.id.find_record_hint);
		// One listener takes the clicks of the mode, send, extra and text views, plus the voice
		// button's long presses and touches.
		RecordTouchListener touchListener = new RecordTouchListener(this);
		for (int id : new int[] { R.id.mode_button, R.id.detail_input_send, R.id.detail_extra_input, R.id.detail_input_text })
			root.findViewById(id).setOnClickListener(touchListener);
		voiceButton.setOnLongClickListener(touchListener);
		voiceButton.setOnTouchListener(touchListener);
		editText.setOnFocusChangeListener(new FocusHideListener(this));
		GridView emoji = emojiGrid = (GridView) root.findViewById(R.id.find_emoji_grid);
		((ScrollLayout) root.findViewById(R.id.find_emoji_pager)).setOnPageChangeListener(new ScrollMotionListener(this));
		inputView = editText;
		confirmButton = bottomView;
		errorView = root.findViewById(R.id.find_send_hint);
		inputView.addTextChangedListener(new InputTextWatcher(this));
		// The emoji grid starts on page 0; handlePageChange swaps in a new adapter for another
		// page.
		emoji.setAdapter(new PageAdapter(this, getActivity(), new ArrayList(), 0));
		emoji.setOnItemClickListener(new EmojiClickListener(this));
		FindFriendsClickListener2 clickListener = new FindFriendsClickListener2(this);
		// Each button's resource id is replaced with a plain number (menu 117, me 88, send 99,
		// refresh 77, emoji 66). getId in the shared click listener then returns these numbers,
		// and findViewById with the old resource id no longer finds the view.
		int[][] literalIds = { { R.id.find_menu_button, 117 }, { R.id.find_me_button, 88 }, { R.id.find_send_button, 99 },
				{ R.id.find_refresh_button, 77 }, { R.id.find_emoji_button, 66 } };
		for (int[] ids : literalIds) {
			View view = root.findViewById(ids[0]);
			view.setId(ids[1]);
			view.setOnClickListener(clickListener);
		}
		// With no signed-in user, the name stays as laid out and currentUserId keeps any earlier
		// value.
		if (userManager.getSportUser() != null) {
			currentUserId = String.valueOf(userManager.getSportUser().getUserId());
			nameView.setText(userManager.getSportUser().getUserName());
		}
		return root;
	}

	/** The first load, when the page is first shown. */
	public void loadData() {
		dataLoaded = true;
		// Both dialog fields hold this one dialog, which is cancelable, so back can close it while
		// the task still runs.
		progressDialog = loadingDialog = ProgressDialog.show(getActivity(), null, getString(R.string.loding), true, true);
		new LoadFeedTask(this).execute();
		// Message 115 goes to the handler at once, while the task is still running in the
		// background.
		handler.sendEmptyMessage(115);
	}

	static String filter(String text) {
		return UserActivityMainActivity.filterText(text);
	}

	static boolean isValid(String text) {
		return UserActivityMainActivity.isValidText(text);
	}

	/** The emoji page shown in the panel. */
	void handlePageChange(int page) {
		emojiGrid.setAdapter(new PageAdapter(this, getActivity(), new ArrayList(), page));
	}

	void reloadFriends() {
		// Counter, lists and adapter are dropped so the next load starts again from page 0 with no
		// adapter.
		imgTimes = 0;
		commentList.clear();
		topList.clear();
		adapter = null;
	}

	void reloadAvatar() {
		new com.valroto.exercise.ImageLoader(getActivity()).loadImage(userManager.getSportUser().getAvatarUrl(), avatarImage, null);
	}

	void resetInput() {
		hideKeyboard();
	}

	/**
	 * The keyboard is hidden through the text field's window token; "input_method" is the input
	 * method service's name, and flag 0 asks for no special handling.
	 */
	void hideKeyboard() {
		((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	void collapse() {
		extraPanel.setVisibility(View.GONE);
		panelShown = false;
	}

	void closeFragment() {
		collapse();
		resetInput();
	}

	void refreshList() {
		// A false canShowPopup means the bar is open: it is hidden and the flag set back. The
		// keyboard is hidden either way.
		if (!canShowPopup) {
			inputBar.setVisibility(View.GONE);
			canShowPopup = true;
		}
		resetInput();
	}

	void refreshScrollState() {
		refreshList();
	}

	void deleteInput(EditText edit) {
		FindFragment.deleteInput(edit);
	}

	static View getItemView(FindFriendsFragment fragment, int position, ListView list) {
		return FindFragment.getItemView(position, list);
	}

	static void scrollBy(FindFriendsFragment fragment, int distance) {
		// The scroll is posted to the list, so it runs later on the UI thread rather than inside
		// the caller.
		fragment.listView.post(new TrackScrollRunnable(fragment, distance));
	}

	Object invokeMethod(Object target, String name, Object[] args, Class[] types) {
		return FindFragment.invokeMethod(target, name, args, types);
	}

	@Override
	public void onDestroy() {
		// Cancelling the timer drops any keyboard task still pending and ends the timer's thread.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
			keyboardTimer = null;
		}
		super.onDestroy();
	}
}
