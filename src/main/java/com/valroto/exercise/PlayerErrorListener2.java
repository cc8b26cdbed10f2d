/*
 * On a player error, marks playback idle, clears resumeCount, releases through voiceHelper and
 * restores the row icon with code 10. Returning true tells the player the error was handled, so no
 * completion callback follows.
 */
package com.valroto.exercise;

import android.media.MediaPlayer;
import android.widget.ImageView;

class PlayerErrorListener2 implements MediaPlayer.OnErrorListener {
	final MediaPlayThread owner;
	private final ImageView imageView;
	PlayerErrorListener2(MediaPlayThread ow,ImageView image){
		super();
		this.owner = ow;
		this.imageView = image;
	}
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		owner.owner.owner.owner.isStart = true;
		owner.owner.owner.owner.resumeCount = 0;
		owner.owner.owner.owner.voiceHelper.release();
		owner.owner.owner.owner.mHandler.sendMessage(owner.owner.owner.owner.mHandler.obtainMessage(10,imageView));
        return true;
	}
}
