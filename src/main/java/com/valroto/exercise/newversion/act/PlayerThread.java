/*
 * Worker thread that toggles playback of one voice clip. It uses state shared on the owning
 * activity: mediaPlayer, currentImage, isStarted, isPaused and errorCount. isStarted true means
 * the next tap should play; false means a tap should pause. Image changes go to the activity's
 * handler as message codes, because this thread cannot touch views.
 */
package com.valroto.exercise.newversion.act;

import android.util.Log;
import android.widget.ImageView;

class PlayerThread extends Thread{
	private final ImageView imageView;
	final PlayClickListener owner;
	private final String path;

	PlayerThread(PlayClickListener _o, ImageView _i, String _p) {
		owner = _o;
		imageView = _i;
		path = _p;
	}

	@Override
	public void run() {
		// 如果录音播放还没有播放完就按其他录音条
		// 录音播放的状态改为停止状态
		if (owner.owner.currentImage != imageView) {
			if (owner.owner.mediaPlayer != null) {
				owner.owner.handler.sendMessage(owner.owner.handler.obtainMessage(
						9,
						owner.owner.currentImage));
				owner.owner.isStarted = true;
				owner.owner.mediaPlayer.pause();
				owner.owner.isPaused = false;
				owner.owner.currentImage = imageView;
				Log.i("", "进来了");
			}
		}
		Log.e(owner.owner.tag, "录音播放0---");
		// Play branch. isStarted is cleared first, so a second tap takes the pause branch.
		if (owner.owner.isStarted) {
			Log.e(owner.owner.tag, "录音播放---1");
			owner.owner.currentImage = imageView;
			owner.owner.isStarted = false;
			// When not resuming from a pause, a new player is always created for the path.
			if (!owner.owner.isPaused) {
				Log.e(owner.owner.tag, "录音播放---2");
				Log.d(owner.owner.tag, "if (!isPause)");
				owner.owner.mediaPlayer = owner.owner.playerManager.createPlayer(
						owner.owner.context, path);
			}

			// This is a second creation attempt. It is the only path that posts message 6.
			if (owner.owner.mediaPlayer == null) {
				Log.e(owner.owner.tag, "录音播放---3");
				Log.d(owner.owner.tag, "if (mPlayer == null)");
				owner.owner.mediaPlayer = owner.owner.playerManager.createPlayer(
						owner.owner.context, path);
				owner.owner.handler.sendMessage(owner.owner.handler.obtainMessage(
						6, imageView));
			}
			// If creation still fails, the state returns to idle, message 9 restores the image,
			// and the thread stops.
			if (owner.owner.mediaPlayer == null) {
				owner.owner.isStarted = true;
				owner.owner.errorCount = 0;
				owner.owner.handler.sendMessage(owner.owner.handler.obtainMessage(
						9, imageView));
				return;
			}

			// The listeners are attached before prepare, so errors, completion and preparation all
			// report back against this image.
			owner.owner.mediaPlayer
					.setOnErrorListener(new PlayerErrorListener(this, imageView));
			owner.owner.mediaPlayer
					.setOnCompletionListener(new PlaybackCompletionListener(
							this, imageView));
			owner.owner.mediaPlayer
					.setOnPreparedListener(new PlaybackPreparedListener(this,
							imageView));
			try {
				// A fresh player is prepared synchronously on this thread and started. A paused
				// one is simply restarted, and message 7 is posted.
				if (!owner.owner.isPaused) {
					Log.d(owner.owner.tag, "not isPause");
					Log.e(owner.owner.tag, "录音播放---7");
					owner.owner.mediaPlayer.prepare();
					owner.owner.mediaPlayer.start();

				} else {
					Log.d(owner.owner.tag, "isPause");
					Log.e(owner.owner.tag, "录音播放---8");
					owner.owner.mediaPlayer.start();
					owner.owner.handler.sendMessage(owner.owner.handler.obtainMessage(
							7, imageView));

				}
			} catch (IllegalStateException ex) {
				Log.e(owner.owner.tag, "录音播放---9");
				owner.owner.mediaPlayer = null;
				owner.owner.isStarted = true;
				owner.owner.errorCount = 0;
				owner.owner.handler
						.sendMessage(owner.owner.handler.obtainMessage(
								9, imageView));
			} catch (Exception e) {
				Log.e(owner.owner.tag, "录音播放---10");
				owner.owner.mediaPlayer = null;
				owner.owner.isStarted = true;
				owner.owner.errorCount = 0;
				owner.owner.handler
						.sendMessage(owner.owner.handler.obtainMessage(
								9, imageView));
			}
			// After a pause, or when errorCount is positive, the player is started again if it
			// exists. If it does not, a new one is created, message 8 is posted, and errorCount is
			// cleared.
			if (owner.owner.errorCount > 0 || owner.owner.isPaused) {
				Log.e(owner.owner.tag, "录音播放---11");
				owner.owner.isPaused = false;
				if (owner.owner.mediaPlayer != null) {
					Log.e(owner.owner.tag, "录音播放---12");
					owner.owner.mediaPlayer.start();
				} else {
					Log.e(owner.owner.tag, "录音播放---13");
					owner.owner.mediaPlayer = owner.owner.playerManager.createPlayer(
							owner.owner.context, path);
					owner.owner.isPaused = false;
					owner.owner.handler.sendMessage(owner.owner.handler.obtainMessage(
							8, imageView));
				}
				owner.owner.errorCount = 0;
			}
		} else if (!owner.owner.isStarted) {
			Log.e(owner.owner.tag, "录音播放---14");
			Log.d(owner.owner.tag, "else if (!isStart)");

			if (owner.owner.mediaPlayer != null) {
				Log.e(owner.owner.tag, "录音播放---15");
				Log.d(owner.owner.tag, "if (mPlayer != null)");
				try {
					Log.e(owner.owner.tag, "录音播放---16");
					// A successful pause sets both flags, so the next tap resumes the same player.
					owner.owner.mediaPlayer.pause();
					owner.owner.isStarted = true;
					owner.owner.isPaused = true;
				} catch (Exception e) {
					Log.e(owner.owner.tag, "录音播放---17");
					owner.owner.mediaPlayer = null;
					owner.owner.isStarted = true;
					owner.owner.errorCount = 0;
					owner.owner.handler.sendMessage(owner.owner.handler
							.obtainMessage(
									9,
									imageView));
				}
			}
			// Message 9 is sent in this branch whether or not a player existed, restoring the
			// static image.
			owner.owner.handler.sendMessage(owner.owner.handler.obtainMessage(
					9, imageView));
		}

	}
}
