/*
 * Called once the MediaPlayer is prepared: clears the loading flag and posts PAUSE_PLAY, which the
 * AnimationHandler uses to start the playing animation. If the player reference was already
 * cleared, as the failure paths in VoicePlaybackThread do, it rewinds index and posts RESET
 * instead.
 */
package com.valroto.exercise.map;

import android.media.MediaPlayer;

class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
	final VoicePlaybackThread playbackThread;

	VoicePreparedListener(VoicePlaybackThread thread) {
		playbackThread = thread;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		playbackThread.player.loading = false;
		if (playbackThread.player.mediaPlayer == null) {
			playbackThread.player.index = 0;
			playbackThread.player.messageHandler.sendMessage(playbackThread.player.messageHandler
							.obtainMessage(AnimationHandler.RESET,
									playbackThread.player.thumbView));
		} else {
			playbackThread.player.messageHandler.sendMessage(playbackThread.player.messageHandler
							.obtainMessage(AnimationHandler.PAUSE_PLAY,
									playbackThread.player.thumbView));
		}
	}
}
