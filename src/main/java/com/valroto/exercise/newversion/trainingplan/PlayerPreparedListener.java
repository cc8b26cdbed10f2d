/*
 * Starts the MediaPlayer as soon as it reports that preparation is done, so playback begins once a
 * source is ready; logs first.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.media.MediaPlayer;
import android.util.Log;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoViewMainActivity activity;

    PlayerPreparedListener(VideoViewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.e("fgw", "setOnPreparedListener");
        mp.start();
    }
}
