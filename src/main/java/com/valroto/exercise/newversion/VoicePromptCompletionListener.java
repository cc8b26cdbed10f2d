/*
 * Moves the owning VoicePromptPlayer to its next clip on each completion. After the last clip it
 * stops, releases and clears the MediaPlayer, then sends the handler message 11, 12 or 13 when
 * type is "start", "end" or "sleepTime". Any other type finishes with no message.
 */
package com.valroto.exercise.newversion;

import android.media.MediaPlayer;
import android.util.Log;

class VoicePromptCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoicePromptPlayer player;

	VoicePromptCompletionListener(VoicePromptPlayer promptPlayer) {
		this.player = promptPlayer;
	}

	public void onCompletion(MediaPlayer mp) {
		player.currentIndex++;
		if (player.currentIndex < player.playlist.size()) {
			player.playClip(player.playlist.get(player.currentIndex).toString());
		} else {
			if (player.mediaPlayer != null) {
				player.mediaPlayer.stop();
				player.mediaPlayer.release();
				player.mediaPlayer = null;
				Log.e("fgw", "释放MediaPlayer资源");
				if(player.type.equals("start")){
					player.handler.sendEmptyMessage(11);
				}else if(player.type.equals("end")){
					player.handler.sendEmptyMessage(12);
				}else if(player.type.equals("sleepTime")){
					player.handler.sendEmptyMessage(13);
				}
			}
		}
	}
}
