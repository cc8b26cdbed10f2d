/*
 * Starts the owning VoicePromptPlayer's MediaPlayer once asynchronous preparation of a clip
 * finishes, unless pause() has set the player's paused flag.
 */
package com.valroto.exercise.newversion;

import android.media.MediaPlayer;
import android.util.Log;

class VoicePromptPreparedListener implements MediaPlayer.OnPreparedListener {
	final VoicePromptPlayer player;

	VoicePromptPreparedListener(VoicePromptPlayer promptPlayer) {
		this.player = promptPlayer;
	}

	public void onPrepared(MediaPlayer mp) {
		Log.e("fgw", "setOnPreparedListener");
		if (!player.paused) {
			player.mediaPlayer.start();
		}
	}
}
