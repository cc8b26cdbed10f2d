/*
 * onCreate reads the peer from the intent and wires the list, input field, emoji grid and
 * press-to-record button to listener classes that each get this activity. It then shows the
 * loading dialog and starts LoadDataTask2. loadMessages converts fetched messages to Comment rows
 * owned by the signed-in user and saves them, then adds the whole stored conversation to the
 * adapter. Many fields are pairs naming one object, such as recorder and voiceHelper, listView and
 * mMsgList, or inputEdit and mMessageEditText, so helpers can use either name.
 */
package com.valroto.exercise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageFetcher;
import app.model.Comment;
import app.model.PrivateMessage;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Private chat with one user, opened with the extras "uid", "senderName", "senderIcon", "sex" and
 * "birthday". The conversation is shown from the local table tb_private_msg; while the network is
 * up it is fetched first and stored there. Text goes out with the send button, voice by holding
 * the press button.
 */
public class SportsPersonalMsg extends Activity {
	SportsApp sportsApp;
	Context context;
	Context mContext;

	/** The other user: sender* and peer* name the same person. */
	int peerId;
	String senderName;
	String senderIcon;
	String senderSex;
	String senderAge;
	String peerName;
	String peerAvatar;
	String peerSex;
	String peerAge;
	/** The signed-in user's own avatar. */
	String receiverIcon;

	View backButton;
	ListView listView;
	ListView mMsgList;
	View switchButton;
	View pressButton;
	View inputLayout;
	EditText inputEdit;
	EditText mMessageEditText;
	View sendButton;
	View emojiButton;
	GridView emojiPanel;
	View recordingView;
	View topPanel;
	View bottomPanel;

	boolean keyboardMode = true;
	boolean emojiShown = false;
	String selectedText;

	MessageHandler2 handler;
	PersonalMsgHandler mHandler;
	PersonalMsgHandler playHandler;
	PersonalMsgAdapter messageAdapter;
	PersonalMsgAdapter msgAdapter;
	ImageFetcher imageLoader;

	Dialog sendingDialog;
	Dialog voiceDialog;
	Dialog loadingDialog;

	RecordingState recorder;
	RecordingState voiceHelper;
	MediaPlayer mPlayer;
	ImageView currentPlayView;
	ImageView playingView;
	/**
	 * Playback bookkeeping for voice messages; nothing in this class reads these fields.
	 */
	boolean isStart = true;
	boolean isPause = false;
	int resumeCount = 0;
	int playProgress = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sports_personal_msg);
		sportsApp = (SportsApp) getApplication();
		context = mContext = this;
		Intent intent = getIntent();
		// A missing uid gives 0, which is then used as the peer in the stored-message query.
		peerId = intent.getIntExtra("uid", 0);
		senderName = peerName = intent.getStringExtra("senderName");
		senderIcon = peerAvatar = intent.getStringExtra("senderIcon");
		senderSex = peerSex = intent.getStringExtra("sex");
		senderAge = peerAge = intent.getStringExtra("birthday");
		receiverIcon = sportsApp.getSportUser().getAvatarUrl();

		handler = new MessageHandler2(this);
		mHandler = playHandler = new PersonalMsgHandler(this);
		// One RecordingState serves both names. Its recordFile and recordSeconds are static, so
		// they are shared with every other RecordingState.
		recorder = voiceHelper = new RecordingState();
		imageLoader = new ImageFetcher(this, 0, 0, getCacheDir().getPath());

		((TextView) findViewById(R.id.title_text)).setText(senderName);
		backButton = findViewById(R.id.back_button);
		listView = mMsgList = (ListView) findViewById(R.id.msg_list);
		switchButton = findViewById(R.id.switch_button);
		pressButton = findViewById(R.id.press_button);
		inputLayout = findViewById(R.id.input_layout);
		inputEdit = mMessageEditText = (EditText) findViewById(R.id.input_edit);
		sendButton = findViewById(R.id.send_button);
		emojiButton = findViewById(R.id.emoji_button);
		emojiPanel = (GridView) findViewById(R.id.emoji_panel);
		recordingView = findViewById(R.id.recording_view);

		messageAdapter = msgAdapter = new PersonalMsgAdapter(this, this);
		messageAdapter.registerDataSetObserver(new ScrollToBottomObserver(this));
		listView.setAdapter(messageAdapter);
		listView.setOnItemLongClickListener(new MsgLongClickListener(this));
		listView.setOnTouchListener(new HideKeyboardTouchListener(this));

		SportsClickListener clickListener = new SportsClickListener(this);
		// One listener gets the clicks of all five views plus the long press and touches of the
		// press button, so it has to tell them apart by the view it receives.
		for (View view : new View[] { backButton, switchButton, sendButton, emojiButton, inputEdit }) {
			view.setOnClickListener(clickListener);
		}
		pressButton.setOnLongClickListener(clickListener);
		pressButton.setOnTouchListener(clickListener);
		inputEdit.addTextChangedListener(new ForbiddenCharWatcher(this));
		inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
		emojiPanel.setAdapter(new PageImageAdapter(this, this, new ArrayList(), 0));
		emojiPanel.setOnItemClickListener(new EmoticonClickListener(this));

		loadingDialog = new Dialog(this, R.style.style_loading_dialog);
		View dialogView = getLayoutInflater().inflate(R.layout.sports_loading_dialog, null);
		((TextView) dialogView.findViewById(R.id.loading_message)).setText(R.string.loading);
		loadingDialog.setContentView(dialogView);
		// The dialog is shown before the task starts and is never dismissed in this class.
		loadingDialog.show();
		new LoadDataTask2(this).execute();
	}

	/**
	 * Runs off the main thread: fetches the conversation while online and stores it, then fills
	 * the adapter from the local table.
	 */
	void loadMessages() {
		// The signed-in user's id becomes each fetched comment's owner and one side of the query
		// below.
		int ownId = sportsApp.getSportUser().getUid();
		// Offline, the fetch is skipped and only what is already stored is shown.
		if (sportsApp.isOpenNetwork()) {
			try {
				List fetched = new ArrayList();
				for (Object item : ApiClient.getPrivateMessages(sportsApp.getSessionId(), peerId, 0)) {
					PrivateMessage message = (PrivateMessage) item;
					Comment comment = new Comment();
					comment.setUid(message.getUid());
					comment.setToUid(message.getToUid());
					comment.setAddTime(message.getAddTime());
					comment.setCommentText(message.getInfo());
					comment.setCommentWav(message.getWav());
					comment.setCommentDuration(message.getWavDuration());
					comment.setOwnerId(ownId);
					fetched.add(comment);
				}
				if (fetched.size() > 0) {
					// Both savers are called with run() on this thread rather than start(), so
					// their writes finish before the query below reads the table.
					new SaveLatestMsgThread(this, fetched).run();
					// SaveLatestMsgThread gets the whole list and SaveMsgAllThread only its last
					// element: with 5 fetched comments, subList(4, 5) holds the fifth.
					new SaveMsgAllThread(this, fetched.subList(fetched.size() - 1, fetched.size())).run();
				}
			} catch (Exception e) {
				// Fetch or save failures are only logged; the stored conversation is still read
				// below.
				e.printStackTrace();
			}
		}
		String own = String.valueOf(ownId);
		String peer = String.valueOf(peerId);
		// Parameters bind in order, so (own, peer) and (peer, own) select both directions of the
		// chat, oldest first by addTime.
		List stored = sportsApp.getSportsDAO().findComments(
				"select * from tb_private_msg where (uid=? and toUid=?) or (uid=? and toUid=?) order by addTime",
				new String[] { own, peer, peer, own });
		for (Object message : stored) {
			// Rows are appended in query order after whatever the adapter already holds.
			messageAdapter.addMessage((Comment) message);
		}
	}

	/** The message text as one span; there is no emoticon table to draw pictures from. */
	List<SpannableString> parseEmoticons(Context ctx, String text) {
		List<SpannableString> spans = new ArrayList<SpannableString>();
		// There is always exactly one span, and it is empty for null text: "hi" gives a
		// one-element list holding "hi".
		spans.add(new SpannableString(text == null ? "" : text));
		return spans;
	}

	/** Removes the character before the cursor. */
	void deleteEmoticon(EditText edit) {
		// A cursor at 0, or -1 with no cursor, removes nothing. With the cursor at 3 in "abcd",
		// delete(2, 3) removes "c" and leaves "abd".
		int end = edit.getSelectionStart();
		if (end > 0) {
			Editable text = edit.getText();
			text.delete(end - 1, end);
		}
	}

	/** Drops the characters the server cannot store: those outside the Basic Multilingual Plane. */
	static String filterSymbols(String text) {
		StringBuilder kept = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Both halves of a surrogate pair are dropped: "a", a pair and "b" (length 4) become
			// "ab". text must not be null.
			if (!Character.isSurrogate(c)) {
				kept.append(c);
			}
		}
		return kept.toString();
	}

	@Override
	protected void onDestroy() {
		// Releases the voice player held by this screen and clears the field before the activity
		// goes.
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		super.onDestroy();
	}
}
