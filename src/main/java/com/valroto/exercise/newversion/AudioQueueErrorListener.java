/*
 * On a MediaPlayer error, restarts the owning AudioQueuePlayer's queue from its first entry at the
 * stored volume. Returning true marks the error as handled, so no completion callback follows.
 */
package com.valroto.exercise.newversion;

import android.media.MediaPlayer;
import android.util.Log;

class AudioQueueErrorListener implements MediaPlayer.OnErrorListener {
    final AudioQueuePlayer player;

	private final float volume;

    AudioQueueErrorListener(AudioQueuePlayer queuePlayer, float volume) {
        this.player = queuePlayer;
		this.volume = volume;
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.player.play(volume);
        Log.e("fgw", "setOnErrorListener");
        return true;
    }
}
