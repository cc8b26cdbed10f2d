/*
 * Builds the discover feed screen and connects its views to helper listener and task classes,
 * which all read and write this fragment's package fields. onCreateView inflates the layout,
 * registers the fragment's handler with the application so other screens can message it, attaches
 * the listeners, shows a loading dialog and starts the two list loads and the unread-comments
 * task. The comment bar, emoji panel and voice recording keep their state in plain fields shared
 * with those helpers, and one Timer delays the keyboard show until the bar is visible. onDestroy
 * cancels that timer and unregisters the handler.
 */
package com.valroto.exercise;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.util.RoundedImage;
import com.valroto.exercise.view.PullToRefreshListView;

import model.ActivityItem;
import order.CommentListener;

/**
 * The discover feed: pages of everyone's posts with the pinned ones on top, a comment bar (text,
 * emoji or a held voice clip), the unread-comments badge and the user's own avatar and name.
 */
public class FindFragment extends Fragment {
	/**
	 * Static, so its value is shared by every instance of this fragment and outlives any one of
	 * them.
	 */
	static int adapterMode = 0;
	/**
	 * Static holder for the Base64 JPEG of the picked avatar; it is set before UploadFaceTask
	 * starts.
	 */
	static String faceData;
	static final int PICK_FACE = 5;

	SportsApp app;
	/**
	 * Points to the same application object as app; both names are used.
	 */
	SportsApp user;
	final FindMessageHandler handler = new FindMessageHandler(this);
	/**
	 * Both lists are emptied together by resetData before a reload.
	 */
	final List<CommentListener> findList = new ArrayList<CommentListener>();
	final List<CommentListener> topList = new ArrayList<CommentListener>();
	final List<ActivityItem> activityList = new ArrayList<ActivityItem>();
	CopyFindOtherMoreAdapter adapter;
	PullToRefreshListView refreshView;
	ListView listView;
	ImageLoader imageLoader;
	Dialog loadingDialog;
	Dialog uploadDialog;
	Dialog recordDialog;
	/**
	 * Created lazily by BarAnimator.attach and cancelled and nulled in onDestroy, so scheduling on
	 * it after destroy builds a fresh one.
	 */
	Timer keyboardTimer;
	/** The page asked for last: 0 on a reload, one more for each next page. */
	int imgTimes = 0;

	View commentBar;
	boolean commentBarHidden = true;
	int commentBarAttached = 0;
	final BarAnimator commentBarController = new BarAnimator();
	/**
	 * Refers to the same BarAnimator instance as commentBarController, not a second one.
	 */
	final BarAnimator emojiHelper = commentBarController;
	int commentPosition;
	String commentFindId;
	int commentType;
	String commentUserId;
	String commentUserName;
	EditText commentEdit;
	EditText inputEdit;
	View voiceButton;
	View textButton;
	View modeToggle;
	View panelView;
	View recordHint;
	boolean voiceMode = false;
	boolean panelOpen = false;
	GridView emojiPanel;
	View facePanel;
	/**
	 * 1 while the emoji panel is open (openEmojiPanel), 0 once it is hidden (hideFacePanel).
	 */
	int emojiState = 0;
	boolean emojiRequested = false;
	View extraPanel;
	boolean extraPanelShown = false;
	final RecordingState recorder = new RecordingState();

	View unreadLayout;
	TextView unreadText;
	ImageView unreadAvatar;
	RoundedImage faceImage;
	BitmapDrawable faceDrawable;
	TextView userNameText;

	/** Shows and hides the comment bar and the emoji panel. */
	class BarAnimator {
		void attach(View bar) {
			bar.setVisibility(View.VISIBLE);
			commentEdit.requestFocus();
			// The timer's 200 ms delay lets the bar become visible and take focus before the
			// keyboard task runs.
			if (keyboardTimer == null)
				keyboardTimer = new Timer();
			keyboardTimer.schedule(new ShowKeyboardTask2(FindFragment.this), 200);
		}

		void detach(View bar) {
			bar.setVisibility(View.GONE);
		}

		void hideView(View view) {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.find_fragment, container, false);
		// app and user both end up referring to this one SportsApp.
		app = user = (SportsApp) getActivity().getApplication();
		app.setFindHandler(handler);
		imageLoader = new ImageLoader(getActivity());
		refreshView = (PullToRefreshListView) root.findViewById(R.id.find_list);
		listView = refreshView.getRefreshableView();
		refreshView.setOnRefreshListener(new ReloadSelectListener(this));
		listView.setOnItemClickListener(new DropdownItemClickListener(this));
		unreadLayout = root.findViewById(R.id.find_unread_layout);
		unreadText = (TextView) root.findViewById(R.id.find_unread_text);
		unreadAvatar = (ImageView) root.findViewById(R.id.find_unread_img);
		faceImage = (RoundedImage) root.findViewById(R.id.find_face_img);
		userNameText = (TextView) root.findViewById(R.id.find_user_name);
		commentBar = root.findViewById(R.id.find_comment_bar);
		// The comment field and the input field are one EditText under two names.
		commentEdit = inputEdit = (EditText) root.findViewById(R.id.input_edit);
		voiceButton = root.findViewById(R.id.voice_button);
		textButton = root.findViewById(R.id.send_message_button);
		modeToggle = root.findViewById(R.id.keyboard_toggle);
		// panelView, facePanel and extraPanel all refer to one view, so hiding it through any name
		// hides it for all three.
		panelView = facePanel = extraPanel = root.findViewById(R.id.find_face_panel);
		emojiPanel = (GridView) root.findViewById(R.id.find_emoji_grid);
		recordHint = root.findViewById(R.id.find_record_hint);
		FindTouchListener touchListener = new FindTouchListener(this);
		// One shared FindTouchListener serves these four clicks and, below, the voice button's
		// long press and touches.
		for (int id : new int[] { R.id.keyboard_toggle, R.id.send_message_button, R.id.text_toggle, R.id.input_edit })
			root.findViewById(id).setOnClickListener(touchListener);
		voiceButton.setOnLongClickListener(touchListener);
		voiceButton.setOnTouchListener(touchListener);
		commentEdit.setOnFocusChangeListener(new FocusChangeListener2(this));
		emojiPanel.setAdapter(new FaceGridAdapter(this, getActivity(), new ArrayList(), 0));
		emojiPanel.setOnItemClickListener(new FaceItemClickListener(this));
		FindClickListener clickListener = new FindClickListener(this);
		// Each view's layout id is replaced by the number paired with it, so FindClickListener
		// sees that number from getId, and findViewById with the old layout id no longer finds
		// these views afterwards.
		int[][] literalIds = { { R.id.find_menu_button, 117 }, { R.id.find_face_img, 118 }, { R.id.find_me_button, 88 },
				{ R.id.find_send_button, 99 }, { R.id.find_refresh_button, 77 }, { R.id.find_emoji_button, 66 } };
		for (int[] ids : literalIds) {
			View view = root.findViewById(ids[0]);
			view.setId(ids[1]);
			view.setOnClickListener(clickListener);
		}
		faceImage.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_FACE);
				return true;
			}
		});
		// With no signed-in user, the name and avatar are left as the layout has them.
		if (app.getSportUser() != null) {
			userNameText.setText(app.getSportUser().getUserName());
			refreshFace();
		}
		loadingDialog = ProgressDialog.show(getActivity(), null, getString(R.string.loding), true, true);
		new LoadFirstListTask(this).execute();
		new LoadSecondListTask(this).execute();
		// The same message FindFriendsSendMsg sends after a successful post to make this feed
		// reload.
		handler.sendEmptyMessage(115);
		new UnreadCommentsTask(this).execute("");
		return root;
	}

	/** A picked photo becomes the user's avatar: sent as Base64 JPEG, then shown. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, a cancelled pick and a result without a URI all leave the avatar
		// unchanged.
		if (requestCode != PICK_FACE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
			return;
		try {
			InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			// decodeStream returns null for data it cannot read as an image; then nothing is
			// uploaded and no dialog is shown.
			if (bitmap == null)
				return;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			// NO_WRAP keeps the encoded string on one line, with no inserted line breaks.
			faceData = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
			uploadDialog = ProgressDialog.show(getActivity(), null, getString(R.string.user_requesting), true, true);
			new UploadFaceTask(this, bitmap).execute();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
			keyboardTimer = null;
		}
		// Cleared only while the application still holds this fragment's handler, so a newer
		// fragment's registration is kept.
		if (app.getFindHandler() == handler)
			app.setFindHandler(null);
		super.onDestroy();
	}

	void resetData() {
		// After a reset, the next load asks for page 0 into empty lists.
		imgTimes = 0;
		findList.clear();
		topList.clear();
		adapter = null;
	}

	void refreshFace() {
		imageLoader.loadImage(app.getSportUser().getAvatarUrl(), faceImage, null);
	}

	void closePanels() {
		panelOpen = false;
		panelView.setVisibility(View.GONE);
	}

	void openEmojiPanel() {
		emojiRequested = false;
		emojiState = 1;
		emojiPanel.setVisibility(View.VISIBLE);
		facePanel.setVisibility(View.VISIBLE);
	}

	void hideFacePanel() {
		facePanel.setVisibility(View.GONE);
		emojiState = 0;
	}

	void hideCommentInput() {
		((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(
				commentEdit.getWindowToken(), 0);
	}

	/** Deletes the character (or emoji span) before the cursor. */
	public static void deleteInput(EditText edit) {
		// With "ab" and the cursor after "b", end is 2 and the range 1 to 2 is removed; at 0, or
		// -1 when there is no cursor, nothing is deleted.
		int end = edit.getSelectionStart();
		if (end > 0)
			edit.getText().delete(end - 1, end);
	}

	/** The row view of the adapter position, whether or not it is on screen. */
	public static View getItemView(int position, ListView list) {
		// With first 10 and last 15, position 12 gives child 2; position 20 gets a freshly built
		// row from the adapter, which is not attached to the list.
		int first = list.getFirstVisiblePosition();
		if (position < first || position > list.getLastVisiblePosition())
			return list.getAdapter().getView(position, null, list);
		return list.getChildAt(position - first);
	}

	void scrollListBy(int distance) {
		// Posting defers the scroll until after the list's pending layout has run.
		listView.post(new TrackScrollRunnable(this, distance));
	}

	void updatePosition(int position) {
		// A new adapter is set for the chosen emoji page instead of updating the current one.
		emojiPanel.setAdapter(new FaceGridAdapter(this, getActivity(), new ArrayList(), position));
	}

	public static Object invokeMethod(Object target, String name, Object[] args, Class[] types) {
		// Walks from the runtime class up through each superclass, so a private method declared
		// higher up is still found; the first class that declares a matching signature wins.
		for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method method = c.getDeclaredMethod(name, types);
				method.setAccessible(true);
				return method.invoke(target, args);
			} catch (NoSuchMethodException e) {
				continue;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}
}
