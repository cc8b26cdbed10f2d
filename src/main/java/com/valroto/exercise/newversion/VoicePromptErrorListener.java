/*
 * On a MediaPlayer error, calls play() to rebuild the prompt queue and restart it from its first
 * clip, and reports the error as handled.
 */
package com.valroto.exercise.newversion;

import android.media.MediaPlayer;
import android.util.Log;

class VoicePromptErrorListener implements MediaPlayer.OnErrorListener {
	final VoicePromptPlayer player;

	VoicePromptErrorListener(VoicePromptPlayer promptPlayer) {
		this.player = promptPlayer;
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		player.play();
		Log.e("fgw", "setOnErrorListener");
		return true;
	}

}
