/*
 * Once the player is prepared, shows the playing animation with code 7. If the activity's mPlayer
 * was cleared in the meantime, for example after a failure in MediaPlayThread, it shows the
 * stopped icon with code 9 instead.
 */
package com.valroto.exercise;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

class PlayerPreparedListener2 implements MediaPlayer.OnPreparedListener {
	final MediaPlayThread owner;
	private final ImageView imageView;
	PlayerPreparedListener2(MediaPlayThread ow,ImageView image){
		super();
		this.owner = ow;
		this.imageView = image;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.e("audiotest", "onPrepared");
		if (owner.owner.owner.owner.mPlayer == null) {
			
			owner.owner.owner.owner.mHandler.sendMessage(owner.owner.owner.owner.mHandler.obtainMessage(9,imageView));
		}else{
			owner.owner.owner.owner.mHandler.sendMessage(owner.owner.owner.owner.mHandler.obtainMessage(7,imageView));			
		}
	}
}
