/*
 * Performs one playVoice toggle off the main thread, picking a path from the player's finished and
 * stopped flags and posting image changes to messageHandler instead of touching views. Finished
 * and stopped means paused, so playback resumes at the saved index; finished alone means idle, so
 * a new player is created, prepared and started; not finished means playing, so it pauses and
 * saves the position. Listeners installed on a new player change the same flags when playback
 * ends, fails or is prepared.
 */
package com.valroto.exercise.map;

import android.util.Log;

class VoicePlaybackThread extends Thread {
	final VoicePlayerView player;

	VoicePlaybackThread(VoicePlayerView player) {
		this.player = player;
	}

	@Override
	public void run() {
		if (player.finished && player.stopped) {
			Log.v("SportMediaFileDetailActivity", "playVoice resume ");
			player.stopped = false;
			player.finished = false;
			if (player.mediaPlayer != null) {
				player.messageHandler.sendMessage(player.messageHandler
						.obtainMessage(AnimationHandler.PAUSE_PLAY,
								player.thumbView));
				try {
					player.mediaPlayer.start();
					// Seeks to the position saved at pause; index is cleared to 0 after either
					// outcome, and the next pause records a fresh one.
					player.mediaPlayer.seekTo(player.index);
					player.completed = true;
					player.startProgressUpdates();
				} catch (IllegalStateException e) {
					player.completed = false;
					player.mediaPlayer = null;
					player.finished = true;
					player.index = 0;
					player.messageHandler.sendMessage(player.messageHandler
							.obtainMessage(AnimationHandler.RESET,
									player.thumbView));
				}
				player.index = 0;
			}
		} else {
			if (player.finished) {
				Log.v("SportMediaFileDetailActivity", "playVoice start ");
				player.completed = true;
				player.messageHandler.sendMessage(player.messageHandler
						.obtainMessage(AnimationHandler.START_PLAY,
								player.thumbView));
				player.finished = false;
				if (!player.stopped) {
					player.mediaPlayer = player.playbackController.createPlayer(
							player.activity, player.mediaPath);
				}
				// If createPlayer returned null, one more attempt is made and the loading
				// animation is requested again.
				if (player.mediaPlayer != null) {
				} else {
					player.mediaPlayer = player.playbackController.createPlayer(
							player.activity, player.mediaPath);
					player.messageHandler.sendMessage(player.messageHandler
							.obtainMessage(AnimationHandler.START_PLAY,
									player.thumbView));
				}
				// Still null after the retry: state is reset and the thread ends without playing.
				if (player.mediaPlayer == null) {
					player.finished = true;
					player.index = 0;
					player.messageHandler.sendMessage(player.messageHandler
							.obtainMessage(AnimationHandler.RESET,
									player.thumbView));
					return;
				}
				// Listeners are attached before prepare so every later callback reports to this
				// thread's player.
				player.mediaPlayer
						.setOnErrorListener(new VoiceErrorListener(this));
				player.mediaPlayer
						.setOnCompletionListener(new VoiceCompletionListener(
								this));
				player.mediaPlayer
						.setOnPreparedListener(new VoicePreparedListener(this));
				try {
					player.mediaPlayer.prepare();
					player.mediaPlayer.start();
				} catch (IllegalStateException e) {
					player.mediaPlayer = null;
					player.finished = true;
					player.index = 0;
					player.messageHandler.sendMessage(player.messageHandler
							.obtainMessage(AnimationHandler.RESET,
									player.thumbView));
				} catch (Exception e) {
					player.mediaPlayer = null;
					player.finished = true;
					player.index = 0;
					player.messageHandler.sendMessage(player.messageHandler
							.obtainMessage(AnimationHandler.RESET,
									player.thumbView));
				}
			} else {

				if (!player.finished) {
					Log.v("SportMediaFileDetailActivity", "playVoice pause ");
					Log.d("SportMediaFileDetailActivity",
							"else if (!isStart)");

					// Marked finished first, so even with no player the next run does not treat
					// playback as running.
					player.finished = true; 
					if (player.mediaPlayer != null) {
						try {
							player.mediaPlayer.pause();
							player.finished = true;
							player.stopped = true;
							// Kept for the resume path, which seeks to it; pausing at 12500 ms
							// stores 12500.
							player.index = player.mediaPlayer
									.getCurrentPosition();
							player.messageHandler
									.sendMessage(player.messageHandler
											.obtainMessage(
													AnimationHandler.RESET,
													player.thumbView));
						} catch (Exception e) {
							player.mediaPlayer = null;
							player.finished = true;
							player.stopped = true;
							player.index = 0;
							player.messageHandler
									.sendMessage(player.messageHandler
											.obtainMessage(
													AnimationHandler.RESET,
													player.thumbView));
						}
					}
				}
			}
		}
	}
}
