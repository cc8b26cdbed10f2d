/*
 * Shows one topic with its comments and sends new comments and replies. onCreate reads the topic
 * and owner ids and wires the input, emotion panel, send and back controls. It then shows a
 * loading dialog and starts PointsSayLoadThread, kept in pendingThread. Send passes replyType and
 * replyId as they currently stand, so a reply goes out only when those two fields point at a
 * comment. showComments needs pointsSayResult set first. The owner and admin dialogs share one
 * builder and differ only in whether a reply button is added.
 */
package com.valroto.exercise.newversion.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.UserDetail;
import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.ImageLoader;
import com.valroto.exercise.R;

import java.util.ArrayList;

import model.UserInfo;
import order.CommentDetail;
import order.TopicInfo;

/**
 * A topic's page: its title, info, text and picture from "pointsId" (its owner "ownerId"), with
 * the comments on it. A comment is written below, or a reply to one; one's own comment can be
 * deleted, and an admin may reply to or delete any.
 */
public class FindPointsSayActivity extends Activity {
	Context context;
	SportsApp sportsApp;
	SportsApp userManager;
	UserDetail currentUser;
	int pointsId;
	final UserInfo pointsOwner = new UserInfo();
	TopicInfo pointsSayResult;
	final PointsSayHandler handler = new PointsSayHandler(this);
	ImageLoader imageWorker;
	TextView titleText;
	TextView infoText;
	TextView contentText;
	ImageView headImage;
	LinearLayout commentLayout;
	View emptyView;
	EditText inputText;
	EditText commentInput;
	View sendButton;
	View voiceButton;
	View emotionLayout;
	boolean emotionShown = false;
	ProgressDialog loadingDialog;
	ProgressDialog progressDialog;
	Dialog operateDialog;
	/** The comment a reply goes to (replyType 2); with replyType 1 a comment goes to the topic. */
	String replyId = "";
	int replyType = 1;
	Thread pendingThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_points_say);
		context = this;
		// sportsApp and userManager are the same application object.
		sportsApp = userManager = (SportsApp) getApplication();
		currentUser = sportsApp.getSportUser();
		// A missing extra gives id 0, and likewise owner id 0.
		pointsId = getIntent().getIntExtra("pointsId", 0);
		pointsOwner.setId(getIntent().getIntExtra("ownerId", 0));
		imageWorker = new ImageLoader(this);
		titleText = (TextView) findViewById(R.id.points_say_title);
		infoText = (TextView) findViewById(R.id.points_say_info);
		contentText = (TextView) findViewById(R.id.points_say_content);
		headImage = (ImageView) findViewById(R.id.points_say_image);
		commentLayout = (LinearLayout) findViewById(R.id.points_say_comments);
		emptyView = findViewById(R.id.points_say_empty);
		// inputText and commentInput are one field.
		inputText = commentInput = (EditText) findViewById(R.id.points_say_input);
		sendButton = findViewById(R.id.points_say_send);
		voiceButton = findViewById(R.id.points_say_voice);
		emotionLayout = findViewById(R.id.points_say_emotion);
		inputText.addTextChangedListener(new SayTextWatcher(this));
		inputText.setOnFocusChangeListener(new PointsSayFocusListener(this));
		((GridView) findViewById(R.id.points_say_emotion_grid)).setAdapter(new PointsSayPagerAdapter(this, this,
				new ArrayList(), 0));
		findViewById(R.id.points_say_emotion_hide).setOnClickListener(new PointsSayHideClickListener(this));
		// The emotion button flips the flag, and the panel's visibility follows it.
		findViewById(R.id.points_say_emotion_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				emotionShown = !emotionShown;
				emotionLayout.setVisibility(emotionShown ? View.VISIBLE : View.GONE);
			}
		});
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is read before the field is cleared, so the task gets what was typed;
				// the last argument is always an empty string.
				showProgress(getString(R.string.user_requesting));
				new SendSayTask(FindPointsSayActivity.this, String.valueOf(replyType), inputText.getText().toString(),
						replyId, String.valueOf(pointsId), "").execute();
				// The field is emptied at once, before the send's outcome is known.
				inputText.setText("");
			}
		});
		findViewById(R.id.points_say_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// This dialog is cancelable, so back can close it while loading goes on.
		loadingDialog = ProgressDialog.show(this, null, getString(R.string.loding), true, true);
		pendingThread = new PointsSayLoadThread(this);
		pendingThread.start();
	}

	void showProgress(String message) {
		// Each call makes a new dialog and replaces the reference to any earlier one in
		// progressDialog.
		progressDialog = ProgressDialog.show(this, null, message, true, true);
	}

	/** One row a comment, below the list's two fixed views. */
	void showComments() {
		// Each comment becomes one plain TextView reading "name: content", appended after the
		// layout's existing children. Its click listener keeps the row's index and the comment's
		// name, id and user id.
		ArrayList comments = pointsSayResult.getComments();
		for (int i = 0; i < comments.size(); i++) {
			CommentDetail comment = (CommentDetail) comments.get(i);
			TextView row = new TextView(this);
			row.setText(comment.getName() + ": " + comment.getContent());
			row.setOnClickListener(new PointsSayItemClickListener(this, i, comment.getName(), comment.getId(), comment.getUid()));
			commentLayout.addView(row);
		}
	}

	/** One's own comment: delete it, or nothing. */
	void showOwnerDialog(int index, String commentId) {
		// No reply listener is given, so the dialog holds only delete and cancel.
		showOperateDialog(null, new PointsSayNetworkClickListener(this, commentId));
	}

	/** An admin on another's comment: reply to it, delete it, or nothing. */
	void showAdminDialog(int index, String commentId, String name, String userId) {
		// Here a reply button comes first, then delete and cancel; both actions get the comment
		// id.
		showOperateDialog(new PointsSayTargetClickListener(this, commentId), new PointsSayRetryClickListener(this, commentId));
	}

	private void showOperateDialog(View.OnClickListener reply, View.OnClickListener delete) {
		LinearLayout buttons = new LinearLayout(this);
		buttons.setOrientation(LinearLayout.VERTICAL);
		// Buttons stack top to bottom in call order: reply if given, then delete, then cancel.
		if (reply != null)
			addButton(buttons, R.string.text_reply, reply);
		addButton(buttons, R.string.delete_comment, delete);
		addButton(buttons, R.string.cancel, new PointsSayDismissClickListener(this));
		// The builder creates and shows the dialog in one step; the reference is kept in
		// operateDialog.
		operateDialog = new AlertDialog.Builder(this).setView(buttons).show();
	}

	private void addButton(LinearLayout buttons, int text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		buttons.addView(button);
	}

	void afterEmotionHidden() {
		// Only the flag is reset; the panel's visibility is left as it is.
		emotionShown = false;
	}

	/** The keyboard's height change: a shown emotion panel gives way to it. */
	void onLayoutHeightChanged(int changedHeight) {
		// Only a growing height with the panel open hides it: +300 hides it, while -300 or 0
		// leaves it.
		if (changedHeight > 0 && emotionShown) {
			emotionShown = false;
			emotionLayout.setVisibility(View.GONE);
		}
	}
}
