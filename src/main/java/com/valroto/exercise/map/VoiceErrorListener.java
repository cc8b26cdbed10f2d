/*
 * On a MediaPlayer error, marks the voice player finished, rewinds the saved position to 0,
 * releases playback through playbackController and posts END_PLAY so the idle image returns.
 */
package com.valroto.exercise.map;

import android.media.MediaPlayer;

class VoiceErrorListener implements MediaPlayer.OnErrorListener {
	final VoicePlaybackThread playbackThread;

	VoiceErrorListener(VoicePlaybackThread thread) {
		playbackThread = thread;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		this.playbackThread.player.completed = false;
		playbackThread.player.finished = true;
		playbackThread.player.index = 0;
		playbackThread.player.playbackController.release();
		playbackThread.player.messageHandler.sendMessage(playbackThread.player.messageHandler
						.obtainMessage(AnimationHandler.END_PLAY,
								playbackThread.player.thumbView));
		// Returning true reports the error as handled, so MediaPlayer does not call the completion
		// listener afterwards.
		return true;
	}
}
