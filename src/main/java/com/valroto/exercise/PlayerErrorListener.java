/*
 * On a player error, resets the adapter to the idle state, releases through audioHelper and sends
 * 10 to restore the paused icon. Returning true marks the error as handled, so MediaPlayer does
 * not also call the completion listener.
 */
package com.valroto.exercise;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

	private final ImageView image;
	
	final PlayThread playThread;
	
	PlayerErrorListener(PlayThread playThread, ImageView image) {
		this.playThread = playThread;
		this.image = image;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("FindMeAdapter", "录音播放---4");
        playThread.listener.adapter.isStart = true;
        playThread.listener.adapter.playPosition = 0;
        playThread.listener.adapter.audioHelper.release();
        playThread.listener.adapter.playHandler.sendMessage(playThread.listener.adapter.playHandler.obtainMessage(10, image));
        return true;
	}

}
