/*
 * Starts the owning AudioQueuePlayer's current MediaPlayer as soon as asynchronous preparation
 * from playFile() finishes, with no check for a paused state.
 */
package com.valroto.exercise.newversion;

import android.media.MediaPlayer;
import android.util.Log;

class AudioQueuePreparedListener implements MediaPlayer.OnPreparedListener {
    final AudioQueuePlayer player;

    AudioQueuePreparedListener(AudioQueuePlayer queuePlayer) {
        this.player = queuePlayer;
    }

    public void onPrepared(MediaPlayer mp) {
        Log.e("fgw", "setOnPreparedListener");
        this.player.mediaPlayer.start();
    }
}
