/*
 * Runs the comment thread screen: onCreate wires the compose bar to one ComposeBarListener and
 * starts a CommentsDetailTask, whose result comes back through showComments, which rebuilds one
 * row per comment with its own reply-or-delete and play listeners. onReply only sets the reply
 * target and opens the keyboard; sendComment starts another task that sends and then reloads.
 * Deletion sheets are built in code by showConfirmDialog, with removedContent and resultFlag kept
 * static so the opening screen can read them. Player threads report icon states through
 * PlayIconHandler, and every row's player listener gets the same playLock.
 */
package com.valroto.exercise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.UserDetail;

import cn.solvodor.indroidsync.SportsApp;

import java.util.ArrayList;
import java.util.List;

import order.CommentDetail;
import order.CommentListener;

/**
 * The comments of one post, opened at one of them: extras "findId" (an int, as for the post
 * detail) and "commentId". A tap on a comment offers its deletion to its author, reply or deletion
 * to admins, and a reply to everyone else. Replies go out as text or as a held voice recording. A deleted comment closes the screen
 * with resultFlag 100 and its text in removedContent, for the comments list that opened it.
 */
public class CommentsDetailActivity extends Activity implements ReplyCallback {
	/**
	 * Static so it can be read after this screen is gone; onCreate resets it to 0 so a 100 left
	 * from an earlier visit is not read again.
	 */
	public static int resultFlag = 0;
	/**
	 * Set each time a delete sheet opens, so it holds the text of the last comment offered for
	 * deletion even when that sheet is cancelled.
	 */
	public static String removedContent;

	SportsApp sportsApp;
	UserDetail userSession;
	Context context;
	String findId;
	String commentId;
	CommentListener post;
	CommentDetail currentComment;

	TextView postText;
	LinearLayout commentList;
	View switchButton;
	View inputLayout;
	EditText contentEdit;
	View recordButton;
	View recordingTip;
	GridView emojiPanel;
	View extraPanel;
	boolean textMode = true;
	boolean emojiShown = false;

	Dialog confirmDialog;
	Dialog recordDialog;
	CommentPopupWindow popupWindow;
	/**
	 * The screen is its own ReplyCallback, so replies picked from rows land in onReply.
	 */
	ReplyCallback replyCallback = this;
	int replyParentId;
	String replyNickname = "";
	String replyUid = "";

	/**
	 * Built on the main looper, so player threads can post icon changes to it.
	 */
	final Handler handler = new PlayIconHandler(this);
	final RecordingState recorder = new RecordingState();
	final Object playLock = new Object();
	MediaPlayer player;
	ImageView playingView;
	/**
	 * True while no playback runs; PlayIconHandler sets it back to true on messages 8 to 10.
	 */
	boolean isStart = true;
	boolean isPause = false;
	int playCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comments_detail);
		sportsApp = (SportsApp) getApplication();
		userSession = sportsApp.getSportUser();
		context = this;
		resultFlag = 0;
		// The id arrives as an int and is kept as text; a missing extra gives "0".
		findId = String.valueOf(getIntent().getIntExtra("findId", 0));
		commentId = getIntent().getStringExtra("commentId");

		postText = (TextView) findViewById(R.id.comments_detail_post);
		commentList = (LinearLayout) findViewById(R.id.comments_detail_list);
		switchButton = findViewById(R.id.comment_audio_rec_btn);
		inputLayout = findViewById(R.id.comments_detail_input);
		contentEdit = (EditText) findViewById(R.id.comment_content_input_edit);
		recordButton = findViewById(R.id.comments_detail_record);
		recordingTip = findViewById(R.id.comments_detail_record_tip);
		emojiPanel = (GridView) findViewById(R.id.comments_detail_emoji);
		// The extra panel is the emoji grid itself, not a separate view.
		extraPanel = emojiPanel;
		popupWindow = new CommentPopupWindow(this);
		findViewById(R.id.comments_detail_more).setOnClickListener(new PopupShowListener(this));

		ComposeBarListener barListener = new ComposeBarListener(this);
		// One listener serves the voice switch, the text field, the emoji icon and the send
		// button.
		for (int id : new int[] { R.id.comment_audio_rec_btn, R.id.comment_content_input_edit, R.id.emoji_icon, R.id.send_btn }) {
			findViewById(id).setOnClickListener(barListener);
		}
		// The record button gets both long-click and touch handling, so a recording can run while
		// the button is held.
		recordButton.setOnLongClickListener(barListener);
		recordButton.setOnTouchListener(barListener);
		emojiPanel.setAdapter(new PagedGridAdapter(this, this, new ArrayList(), 0));
		// With no text and no audio the task sends nothing and only loads the post and its
		// comments.
		new CommentsDetailTask(this, null, null, null).execute();
	}

	/** Shows the post's comments as loaded; the one the screen was opened at becomes current. */
	void showComments(CommentListener loaded) {
		post = loaded;
		// Rows are rebuilt from scratch on each load; a null post leaves the list empty.
		commentList.removeAllViews();
		if (post == null) {
			return;
		}
		postText.setText(post.getContent());
		List comments = post.getComments() == null ? new ArrayList() : post.getComments();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < comments.size(); i++) {
			CommentDetail comment = (CommentDetail) comments.get(i);
			// The first comment becomes current when none is set yet, then a comment whose id
			// matches commentId takes over. With ids "5", "7", "9" and commentId "7", current is
			// 5, then 7, and stays 7; with no match the first comment stays current.
			if (currentComment == null || comment.getId().equals(commentId)) {
				currentComment = comment;
			}
			View row = inflater.inflate(R.layout.comments_detail_item, commentList, false);
			CommentViewHolder holder = new CommentViewHolder(this);
			holder.nicknameText = (TextView) row.findViewById(R.id.comments_detail_item_name);
			holder.floorText = (TextView) row.findViewById(R.id.comments_detail_item_floor);
			holder.contentText = (TextView) row.findViewById(R.id.comments_detail_item_content);
			holder.playIcon = (ImageView) row.findViewById(R.id.comments_detail_item_play);
			holder.nicknameText.setText(comment.getName());
			// Floors count from 1 in list order, so the third comment reads "3F".
			holder.floorText.setText((i + 1) + "F");
			holder.contentText.setText(comment.getContent());
			// The play icon is shown and wired only for a non-empty voice path; other rows keep
			// the layout's default.
			if (comment.getWav() != null && comment.getWav().length() > 0) {
				holder.playIcon.setVisibility(View.VISIBLE);
				holder.playIcon.setOnClickListener(new PlayRecordingListener(this, playLock, comment.getWav(), holder.playIcon));
			}
			row.setTag(holder);
			// Comment ids must be decimal integers here, since Integer.parseInt throws on anything
			// else.
			row.setOnClickListener(new ReplyOrDeleteClickListener(this, Integer.parseInt(comment.getId()), comment.getName(),
					comment.getContent(), comment.getUid()));
			commentList.addView(row);
		}
	}

	/** Makes a comment the one answered: the next comment sent replies to it. */
	void showComment(String id) {
		// Any open sheet and the popup close before the reply target changes.
		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}
		popupWindow.dismiss();
		// Needs post already loaded; if two comments share the id, the last match is the one left
		// current.
		for (Object item : post.getComments()) {
			CommentDetail comment = (CommentDetail) item;
			if (comment.getId().equals(id)) {
				currentComment = comment;
				// onReply uses only the nickname and the user id; the type and content go no
				// further.
				onReply(comment.getName(), 2, comment.getContent(), comment.getUid());
			}
		}
	}

	@Override
	public void onReply(String nickname, int type, String content, String userId) {
		replyNickname = nickname;
		replyUid = userId;
		// The hint becomes the reply label, a space, then the nickname.
		contentEdit.setHint(getString(R.string.reply_to_hint) + " " + nickname);
		showKeyboard();
	}

	/** One's own comment: asks before deleting it. */
	void showDeleteDialog(int parentId, int id, String content) {
		showConfirmDialog(id, content, false);
	}

	/** An admin on another's comment: reply to it or delete it. */
	void showAdminDialog(int id, String content, String nickname, String userId) {
		showConfirmDialog(id, content, true);
	}

	private void showConfirmDialog(int id, String content, boolean withReply) {
		removedContent = content;
		// A new dialog is built on every call and replaces the reference the cancel and delete
		// listeners close.
		confirmDialog = new Dialog(this, R.style.style_loading_dialog);
		LinearLayout sheet = new LinearLayout(this);
		sheet.setOrientation(LinearLayout.VERTICAL);
		// Only the admin path gets a reply button above delete and cancel.
		if (withReply) {
			sheet.addView(sheetButton(R.string.reply_to_hint, new CommentClickListener(this, String.valueOf(id))));
		}
		sheet.addView(sheetButton(R.string.sheet_delete, new DeleteConfirmListener(this, String.valueOf(id))));
		sheet.addView(sheetButton(R.string.cancel, new CancelDialogListener(this)));
		confirmDialog.setContentView(sheet);
		confirmDialog.show();
	}

	private Button sheetButton(int label, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(label);
		button.setOnClickListener(listener);
		return button;
	}

	/** Sends a reply: text, or a voice file with its length; an empty text without voice is not sent. */
	void sendComment(int type, int parentId, String nickname, String uid, String text, String audioPath, String length) {
		// A voice file is sent even with no text; text that is empty or only spaces, with no
		// voice, is dropped.
		if (audioPath == null && (text == null || text.trim().length() == 0)) {
			return;
		}
		// The task sends first and then reloads, so the new reply shows once the list comes back.
		new CommentsDetailTask(this, text, audioPath, length).execute();
	}

	void showKeyboard() {
		// Focus comes first so showSoftInput has a focused field to open the keyboard for.
		contentEdit.requestFocus();
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(contentEdit, 0);
	}

	void hideKeyboard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
	}

	@Override
	protected void onDestroy() {
		// The recorder is released before the activity tears down.
		recorder.release();
		super.onDestroy();
	}

	/** Voice icons, told by the player threads: 6 loading, 7 playing, 8 to 10 back at rest. */
	static class PlayIconHandler extends Handler {
		final CommentsDetailActivity activity;

		PlayIconHandler(CommentsDetailActivity activity) {
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Each message must carry the ImageView to change as its obj.
			ImageView icon = (ImageView) msg.obj;
			switch (msg.what) {
			case 6:
			case 7:
				// 6 shows the loading animation and 7 the playing one; an animation set this way
				// does not run until start is called on it.
				icon.setImageResource(msg.what == 6 ? R.anim.play_round : R.anim.playing_audio);
				((AnimationDrawable) icon.getDrawable()).start();
				break;
			case 8:
			case 9:
			case 10:
				// 8, 9 and 10 all put the resting icon back and mark playback as not running.
				icon.setImageResource(R.drawable.play_pause);
				activity.isStart = true;
				break;
			default:
				break;
			}
		}
	}
}
