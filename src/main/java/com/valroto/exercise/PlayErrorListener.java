/*
 * On a player error, resets the activity's playback state so the next tap starts over, stops
 * playback through the recorder, and posts message 10 with this row's icon. Returning true marks
 * the error handled, so MediaPlayer does not also call the completion listener.
 */
package com.valroto.exercise;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

class PlayErrorListener implements MediaPlayer.OnErrorListener {
    final PlayRecordingThread playThread;
    private final ImageView imageView;

    PlayErrorListener(PlayRecordingThread playThread, ImageView imageView) {
        this.playThread = playThread;
        this.imageView = imageView;
    }

    @Override
    public boolean onError(MediaPlayer player, int i, int i1) {
        Log.e("CommentsDetailActivity", "录音播放---4");
        playThread.parentListener.activity.isStart = true;
        playThread.parentListener.activity.playCount = 0;
        playThread.parentListener.activity.recorder.stopPlaying();
        playThread.parentListener.activity.handler.sendMessage(playThread.parentListener.activity.handler.obtainMessage(10, imageView));
        return true;
    }
}
