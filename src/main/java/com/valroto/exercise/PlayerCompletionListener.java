/*
 * When a clip finishes, clears isPause and sets isStart so that the next tap builds a new player.
 * It then sends 8 so that AdapterHandler restores the paused icon on this image.
 */
package com.valroto.exercise;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

	private final ImageView image;
	
	final PlayThread playThread;
	
	PlayerCompletionListener(PlayThread playThread, ImageView image) {
		this.playThread = playThread;
		this.image = image;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
        Log.e("FindMeAdapter", "录音播放---5");
        playThread.listener.adapter.isStart = true;
        playThread.listener.adapter.isPause = false;
        Log.e("hjtest", "onCompletion");
        playThread.listener.adapter.playHandler.sendMessage(playThread.listener.adapter.playHandler.obtainMessage(8, image));
	}

}
