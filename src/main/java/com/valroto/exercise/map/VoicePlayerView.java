package com.valroto.exercise.map;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroto.exercise.R;
import com.valroto.exercise.RecordingState;

/**
 * Plays the voice pages of the media viewer. A page's icon starts, pauses and resumes its clip;
 * while it plays, the page's label counts the seconds played. One player serves all pages: the
 * page shown is bound to it and the page left is cleared.
 */
class VoicePlayerView implements View.OnClickListener, Runnable {
	final Activity activity;
	final AnimationHandler messageHandler;
	final RecordingState playbackController = new RecordingState();
	MediaPlayer mediaPlayer;
	ImageView thumbView;
	ImageView iconView;
	TextView timeView;
	String mediaPath;
	int duration;
	/** Where a paused clip resumes, in milliseconds. */
	int index = 0;
	boolean completed = false;
	boolean loading = false;
	boolean finished = true;
	boolean stopped = false;

	VoicePlayerView(Activity activity) {
		this.activity = activity;
		messageHandler = new AnimationHandler(this);
	}

	/** Fills a new voice page: its length, and its icon as the play button. */
	void setupView(View layout, int playTime, String url) {
		((TextView) layout.findViewById(R.id.audio_time)).setText(playTime + "\"");
		layout.findViewById(R.id.audio_play).setOnClickListener(this);
	}

	/** The page shown: its icon and label now belong to the player, and its clip starts. */
	void bindAndPrepare(View layout, int playTime, String url) {
		thumbView = iconView = (ImageView) layout.findViewById(R.id.audio_play);
		timeView = (TextView) layout.findViewById(R.id.audio_time);
		duration = playTime;
		mediaPath = url;
		playVoice();
	}

	/** The page left: its icon and label go back to rest. */
	void clearView(View layout) {
		((ImageView) layout.findViewById(R.id.audio_play)).setImageResource(R.drawable.btn_make_money);
		((TextView) layout.findViewById(R.id.audio_time)).setText(duration + "\"");
	}

	/** Stops and drops the player, so the next page starts from scratch. */
	void reset() {
		messageHandler.removeCallbacks(this);
		if (mediaPlayer != null) {
			playbackController.release();
			mediaPlayer = null;
		}
		completed = false;
		loading = false;
		finished = true;
		stopped = false;
		index = 0;
	}

	void playVoice() {
		new VoicePlaybackThread(this).start();
	}

	/** Shows the seconds played once a second while the clip plays. */
	void startProgressUpdates() {
		messageHandler.removeCallbacks(this);
		messageHandler.post(this);
	}

	@Override
	public void run() {
		if (mediaPlayer != null && completed) {
			timeView.setText(mediaPlayer.getCurrentPosition() / 1000 + "\"");
			messageHandler.postDelayed(this, 1000L);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == thumbView) {
			messageHandler.obtainMessage(AnimationHandler.session, thumbView).sendToTarget();
		}
	}
}
