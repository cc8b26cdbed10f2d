/*
 * When the MediaPlayer reaches the end, sets the shared flags so the next playback run takes the
 * fresh start path (finished true, stopped false) and clears loading and completed. It then posts
 * END_PLAY with thumbView so the AnimationHandler restores the idle image.
 */
package com.valroto.exercise.map;

import android.media.MediaPlayer;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoicePlaybackThread playbackThread;

	VoiceCompletionListener(VoicePlaybackThread thread) {
		playbackThread = thread;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		playbackThread.player.completed = false;
		playbackThread.player.loading = false;
		playbackThread.player.finished = true;
		playbackThread.player.stopped = false;
		playbackThread.player.messageHandler.sendMessage(playbackThread.player.messageHandler
						.obtainMessage(AnimationHandler.END_PLAY,
								playbackThread.player.thumbView));
	}
}
