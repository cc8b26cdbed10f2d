/*
 * When the player reports it is prepared, sends 7 to start the playing animation on this image. If
 * the adapter's player has been set to null in the meantime, for example by a failure in
 * PlayThread, it sends 9 to show the paused icon instead.
 */
package com.valroto.exercise;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	
	private final ImageView image;
	
	final PlayThread playThread;
	
	PlayerPreparedListener(PlayThread playThread, ImageView image) {
		this.playThread = playThread;
		this.image = image;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
        Log.e("FindMeAdapter", "录音播放---6");
        Log.e("hjtest", "onPrepared");
        if (playThread.listener.adapter.player == null) {
        	playThread.listener.adapter.playHandler.sendMessage(playThread.listener.adapter.playHandler.obtainMessage(9, image));
        } else {
        	playThread.listener.adapter.playHandler.sendMessage(playThread.listener.adapter.playHandler.obtainMessage(7, image));
        }
	}

}
