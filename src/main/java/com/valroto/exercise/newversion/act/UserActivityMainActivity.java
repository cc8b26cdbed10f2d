/*
 * Shows one post and lets the user comment, like, follow and delete. onCreate wires the views and
 * starts FetchListThread; the fetched post lands in info and refreshComments draws it and closes
 * the loading dialog. Replies and deletions go through showSheet, whose buttons carry listener
 * objects that hold the comment or post id, and postComment sends the text or voice comment
 * through SubmitTask. replyText and pendingId carry the comment being answered from the sheet to
 * postComment, and one RecordingState serves both as recorder and player until onDestroy releases
 * it.
 */
package com.valroto.exercise.newversion.act;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.model.UserDetail;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.R;
import com.valroto.exercise.RecordingState;

import java.util.ArrayList;

import order.CommentDetail;
import order.CommentListener;
import order.LikeEntry;
import order.TopicTag;

/**
 * Post detail: the post, its likers and its comments. Opened with the int extra "findId", or with
 * the post itself as "mFindMore" (plus "type" and "toFlag") from the feed. Comments go out as text
 * or as a held voice recording; the author can be followed and the post liked. Own comments (and,
 * for admins, any comment) can be deleted from a sheet, and the author or an admin can delete the
 * post.
 */
public class UserActivityMainActivity extends Activity {
	final String tag = "UserActivityMainActivity";
	SportsApp session;
	Context context;
	UserDetail currentUser;

	/** The post as last fetched; userInfo is the post whose like and follow state the buttons change. */
	CommentListener info;
	/**
	 * Holds the post from the intent until refreshComments sees a fetched post with another id.
	 */
	CommentListener userInfo;
	int findId;
	int type;
	int toFlag;
	/**
	 * refreshImages shows the pictures only while this is above 0.
	 */
	int imageCount;

	PlayerHandler handler;
	ProgressDialog progressDialog;
	Dialog sheetDialog;
	Dialog recordDialog;
	Animation fadeAnimation;

	TextView nameText;
	TextView contentText;
	TextView likeCountText;
	TextView likeHint;
	Button followButton;
	View deleteButton;
	LinearLayout imageContainer;
	LinearLayout imageLabel;
	LinearLayout commentContainer;

	EditText inputEdit;
	EditText replyEditText;
	View sendButton;
	View placeholderView;
	View toggleButton;
	View voiceButton;
	View textInputView;
	View panelView;
	View searchPanel;
	View recordHint;
	boolean panelVisible = false;
	boolean voiceMode = false;
	boolean searchFocused = false;

	/** The comment being answered: its text for the server, or an id picked in the sheet. */
	String replyText;
	int replyMode = 1;
	String pendingId;
	int pendingType;

	final RecordingState recorder = new RecordingState();
	/**
	 * The same object as recorder, so releasing it ends both recording and playback.
	 */
	final RecordingState playerManager = recorder;
	MediaPlayer mediaPlayer;
	ImageView currentImage;
	/**
	 * One lock, handed to every voice row's player, so all rows share it.
	 */
	final Object playLock = new Object();
	boolean isStarted = true;
	boolean isPaused = false;
	boolean recordDone = false;
	boolean playing = false;
	int errorCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_main);
		session = (SportsApp) getApplication();
		context = this;
		currentUser = session.getSportUser();
		handler = new PlayerHandler(this);
		fadeAnimation = new AlphaAnimation(1f, 0f);
		fadeAnimation.setDuration(1000L);

		Intent intent = getIntent();
		userInfo = (CommentListener) intent.getSerializableExtra("mFindMore");
		type = intent.getIntExtra("type", 0);
		toFlag = intent.getIntExtra("toFlag", 0);
		// A post from the intent decides the id and "findId" is ignored; its id must be numeric,
		// or parseInt throws.
		findId = userInfo != null ? Integer.parseInt(userInfo.getId()) : intent.getIntExtra("findId", 0);

		nameText = (TextView) findViewById(R.id.user_activity_name);
		contentText = (TextView) findViewById(R.id.user_activity_content);
		imageLabel = (LinearLayout) findViewById(R.id.user_activity_images);
		imageContainer = (LinearLayout) findViewById(R.id.user_activity_topics);
		commentContainer = (LinearLayout) findViewById(R.id.user_activity_comments);
		likeCountText = (TextView) findViewById(R.id.list_user_zan);
		likeHint = (TextView) findViewById(R.id.user_activity_zan_hint);
		followButton = (Button) findViewById(R.id.list_user_guanzhu);
		deleteButton = findViewById(R.id.user_activity_delete);
		// One listener instance serves the like layout and the count; the follow button gets its
		// own, told apart by the view passed in.
		FollowClickListener2 likeListener = new FollowClickListener2(this, likeHint);
		findViewById(R.id.list_user_zan_layout).setOnClickListener(likeListener);
		likeCountText.setOnClickListener(likeListener);
		followButton.setOnClickListener(new FollowClickListener2(this, followButton));
		findViewById(R.id.user_activity_zan_users).setOnClickListener(new ZanListClickListener(this));
		// The delete listener holds the post id as text when the screen opens.
		deleteButton.setOnClickListener(new TargetClickListener(this, String.valueOf(findId)));

		// inputEdit and replyEditText are the same view.
		inputEdit = replyEditText = (EditText) findViewById(R.id.find_upcomment_edittext);
		sendButton = findViewById(R.id.find_upcomment_send);
		placeholderView = findViewById(R.id.user_activity_send_hint);
		toggleButton = findViewById(R.id.find_text_btn);
		voiceButton = findViewById(R.id.user_activity_voice);
		textInputView = findViewById(R.id.user_activity_text_input);
		// panelView and searchPanel are the same view, and onCreate casts it to GridView, so the
		// layout must declare a GridView there.
		panelView = searchPanel = findViewById(R.id.user_activity_emoji_panel);
		recordHint = findViewById(R.id.user_activity_record_hint);
		VoiceRecordListener barListener = new VoiceRecordListener(this);
		// One VoiceRecordListener takes the clicks of the mode toggle, the emoji toggle, the input
		// and the send button, and also the voice button's long press and touches.
		for (View view : new View[] { toggleButton, findViewById(R.id.find_expression_text_btn), inputEdit, sendButton }) {
			view.setOnClickListener(barListener);
		}
		voiceButton.setOnLongClickListener(barListener);
		voiceButton.setOnTouchListener(barListener);
		inputEdit.addTextChangedListener(new SearchTextWatcher(this));
		inputEdit.setOnFocusChangeListener(new FocusChangeListener(this));
		GridView emojiGrid = (GridView) panelView;
		emojiGrid.setAdapter(new UserPageAdapter(this, this, new ArrayList(), 0));
		emojiGrid.setOnItemClickListener(new ImageItemClickListener(this));

		// The dialog is shown before the fetch thread starts; refreshComments dismisses it when
		// the post arrives.
		progressDialog = new ProgressDialog(this);
		showLoading(getString(R.string.loading));
		new FetchListThread(this, findId).start();
	}

	void showLoading(String message) {
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	void showMessage(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** Shows the post as last fetched: author, text, topics, likes and comments. */
	void refreshComments() {
		// A post from the intent with the same id is kept, so its like and follow state survives;
		// otherwise the fetched post takes over.
		if (userInfo == null || !userInfo.getId().equals(info.getId())) {
			userInfo = info;
		}
		progressDialog.dismiss();
		nameText.setText(info.getName());
		nameText.setOnClickListener(new ProfileClickListener(this, info.getUid()));
		contentText.setText(info.getContent());
		// The post is the user's own when the signed-in uid equals the author's; with no user
		// signed in it never is.
		boolean own = currentUser != null && currentUser.getUid() == info.getUid();
		// The follow button is hidden on one's own post and when getIfFans is 1.
		followButton.setVisibility(own || info.getIfFans() == 1 ? View.GONE : View.VISIBLE);
		deleteButton.setVisibility(own || SportsApp.mIsAdmin ? View.VISIBLE : View.GONE);
		if (info.getTopics() != null) {
			for (Object topic : info.getTopics()) {
				TextView label = new TextView(this);
				// Each topic becomes a label such as "#run#" for a title "run".
				label.setText("#" + ((TopicTag) topic).getTitle() + "#");
				imageContainer.addView(label);
			}
		}
		likeCountText.setText(String.valueOf(info.getLikeCount()));
		// Likers' names are joined with spaces and the trailing space trimmed, so two names A and
		// B give "A B".
		StringBuilder likers = new StringBuilder();
		if (info.getLikes() != null) {
			for (Object like : info.getLikes()) {
				likers.append(((LikeEntry) like).getName()).append(' ');
			}
		}
		((TextView) findViewById(R.id.user_activity_zan_users)).setText(likers.toString().trim());
		// Old rows are removed first, so a repeated call rebuilds the list instead of adding to
		// it.
		commentContainer.removeAllViews();
		// Without comments the list stays empty and the method ends here.
		if (info.getComments() == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		for (Object item : info.getComments()) {
			CommentDetail comment = (CommentDetail) item;
			View row = inflater.inflate(R.layout.user_activity_comment_item, commentContainer, false);
			TextView name = (TextView) row.findViewById(R.id.comment_item_name);
			name.setText(comment.getName());
			// The comment's uid and id are parsed as integers, so both must be numeric.
			name.setOnClickListener(new ProfileContextClickListener(this, Integer.parseInt(comment.getUid())));
			((TextView) row.findViewById(R.id.comment_item_content)).setText(comment.getContent());
			ImageView voice = (ImageView) row.findViewById(R.id.comment_item_voice);
			// The voice icon is shown and wired only for a non-empty wav path; otherwise it keeps
			// the layout's state.
			if (comment.getWav() != null && comment.getWav().length() > 0) {
				voice.setVisibility(View.VISIBLE);
				voice.setOnClickListener(new PlayClickListener(this, playLock, comment.getWav(), voice));
			}
			row.setOnClickListener(new ReplyClickListener(this, Integer.parseInt(comment.getId()), comment.getName(),
					comment.getContent(), comment.getUid()));
			commentContainer.addView(row);
		}
	}

	/** After a reload of the pictures alone: shows them again. */
	void refreshImages() {
		// The view is hidden when imageCount is 0 or below.
		if (imageCount > 0) {
			showImageList(this, info.getPics());
		} else {
			imageLabel.setVisibility(View.GONE);
		}
	}

	static void showImageList(UserActivityMainActivity activity, String[] urls) {
		// Old pictures are removed first; each new one starts with the default photo and keeps its
		// URL as content description.
		activity.imageLabel.removeAllViews();
		activity.imageLabel.setVisibility(View.VISIBLE);
		for (int i = 0; i < urls.length; i++) {
			ImageView image = new ImageView(activity);
			image.setContentDescription(urls[i]);
			image.setImageResource(R.drawable.default_photo);
			// Each listener gets its index and the whole URL array.
			image.setOnClickListener(new ImageClickListener(activity, i, urls));
			activity.imageLabel.addView(image);
		}
	}

	/** A comment of one's own: the sheet offers its deletion. */
	void replyTo(int commentId, String text) {
		// The comment's text is kept in replyText before the sheet opens, for the actions it
		// offers.
		replyText = text;
		showSheet(new int[] { R.string.sheet_delete }, new View.OnClickListener[] {
				new FollowClickListener(this, String.valueOf(commentId)) }, new CancelClickListener2(this));
	}

	/** An admin on another's comment: reply to it or delete it. */
	void replyTo(int commentId, String text, String name, String userId) {
		replyText = text;
		// The hint names the answered user, as in "<reply hint>  :name".
		replyEditText.setHint(getResources().getString(R.string.reply_to_hint) + "  :" + name);
		showSheet(new int[] { R.string.reply_to_hint, R.string.sheet_delete }, new View.OnClickListener[] {
				new SelectClickListener(this, String.valueOf(commentId)),
				new UnfollowClickListener(this, String.valueOf(commentId)) }, new DismissClickListener(this));
	}

	/** The delete button of the post: asks before deleting it. */
	void openTarget(String itemId) {
		showSheet(new int[] { R.string.sheet_delete }, new View.OnClickListener[] { new SendClickListener(this, itemId) },
				new CancelClickListener2(this));
	}

	/**
	 * labels and actions are parallel: button i runs actions[i], so actions needs at least as many
	 * entries as labels; cancel always comes last.
	 */
	private void showSheet(int[] labels, View.OnClickListener[] actions, View.OnClickListener cancel) {
		// Each call builds a new dialog and stores it in sheetDialog for the listeners that
		// dismiss it.
		sheetDialog = new Dialog(this, R.style.share_dialog2);
		LinearLayout sheet = new LinearLayout(this);
		sheet.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < labels.length; i++) {
			Button button = new Button(this);
			button.setText(labels[i]);
			button.setOnClickListener(actions[i]);
			sheet.addView(button);
		}
		Button cancelButton = new Button(this);
		cancelButton.setText(R.string.cancel);
		cancelButton.setOnClickListener(cancel);
		sheet.addView(cancelButton);
		sheetDialog.setContentView(sheet);
		sheetDialog.show();
	}

	/**
	 * Sends a comment on the post: text, or a voice file with its length in seconds. The answered
	 * comment goes along; an empty text without a voice file is not sent.
	 */
	void postComment(String postId, String reply, String text, String voice, String voiceLength) {
		// A voice comment is sent even with blank text; without voice, text of only spaces stops
		// here.
		if (voice == null && !isValidInput(text)) {
			return;
		}
		if (!session.isOpenNetwork()) {
			Toast.makeText(context, getString(R.string.network_not_connected), Toast.LENGTH_SHORT).show();
			return;
		}
		showLoading(getString(R.string.operation_in_progress));
		// A reply picked in the sheet (pendingId) overrides the reply argument; without voice,
		// both the length and the file go as empty strings.
		new SubmitTask(this, postId, text, pendingId != null ? pendingId : reply, voice == null ? "" : voiceLength,
				voice == null ? "" : voice).execute(new Void[0]);
	}

	void updateProgress(int seconds) {
		((TextView) recordHint).setText(seconds + "\"");
	}

	void showVoicePanel() {
		// Focusing the input first lets the soft keyboard attach to it.
		inputEdit.requestFocus();
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(inputEdit, 0);
	}

	void hideVoicePanel() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	void hideSuggestions() {
		hideVoicePanel();
	}

	/** Removes the character before the cursor. */
	void deleteEmoji(EditText edit) {
		int end = edit.getSelectionStart();
		// At the start of the text, or with no selection, nothing is removed.
		if (end > 0) {
			Editable text = edit.getText();
			text.delete(end - 1, end);
		}
	}

	/** Drops the characters the server cannot store: those outside the Basic Multilingual Plane. */
	static String filterInput(String text) {
		StringBuilder kept = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			// Each half of a surrogate pair is dropped, so "a" + an emoji + "b" becomes "ab".
			if (!Character.isSurrogate(text.charAt(i))) {
				kept.append(text.charAt(i));
			}
		}
		return kept.toString();
	}

	static boolean isValidInput(String text) {
		// Null, empty and all-whitespace texts fail.
		return text != null && text.trim().length() > 0;
	}

	/**
	 * Public entry points that only delegate to filterInput and isValidInput.
	 */
	public static String filterText(String text) {
		return filterInput(text);
	}

	public static boolean isValidText(String text) {
		return isValidInput(text);
	}

	@Override
	protected void onDestroy() {
		// Released before super.onDestroy, while the activity still exists.
		playerManager.release();
		mediaPlayer = null;
		super.onDestroy();
	}
}
