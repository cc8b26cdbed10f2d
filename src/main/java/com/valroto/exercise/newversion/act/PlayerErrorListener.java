/*
 * Error callback for a player built by PlayerThread that resets the activity's playback state and
 * restores the clip's image.
 */
package com.valroto.exercise.newversion.act;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	final PlayerThread owner;
	private final ImageView imageView;

	PlayerErrorListener(PlayerThread _o, ImageView _i) {
		owner = _o;
		imageView = _i;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e(owner.owner.owner.tag, "录音播放---4");
		// Setting isStarted back to true and errorCount to zero puts the activity in its idle
		// state, so the next click starts a new player.
		owner.owner.owner.isStarted = true;
		owner.owner.owner.errorCount = 0;
		owner.owner.owner.playerManager.release();
		// Message 10 goes to the activity's handler, which resets the image on the UI thread.
		owner.owner.owner.handler.sendMessage(owner.owner.owner.handler
				.obtainMessage(10,
						imageView));
		// Returning true marks the error handled.
		return true;
	}
}
