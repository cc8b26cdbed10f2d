/*
 * When a clip plays to its end, marks playback idle and not paused so the next click builds a new
 * player. It then has the handler show the paused icon through code 8.
 */
package com.valroto.exercise;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

class PlayerCompletionListener2 implements MediaPlayer.OnCompletionListener {
	final MediaPlayThread owner;
	private final ImageView imageView;
	PlayerCompletionListener2(MediaPlayThread ow,ImageView image){
		super();
		this.owner = ow;
		this.imageView = image;
	}
	@Override
	public void onCompletion(MediaPlayer arg0) {
		owner.owner.owner.owner.isStart = true;
		owner.owner.owner.owner.isPause = false;
		Log.e("audiotest", "onCompletion");
		owner.owner.owner.owner.mHandler.sendMessage(owner.owner.owner.owner.mHandler.obtainMessage(8,imageView));
	}
}
