/*
 * When playback finishes, marks the detail activity ready for a fresh play (isStart true, isPause
 * false) and posts message 8 with this row's icon to the activity's handler, which does the icon
 * update.
 */
package com.valroto.exercise;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayRecordingThread playThread;
    private final ImageView imageView;

    PlayCompletionListener(PlayRecordingThread playThread, ImageView imageView) {
        this.playThread = playThread;
        this.imageView = imageView;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        Log.e("CommentsDetailActivity", "录音播放---5");
        playThread.parentListener.activity.isStart = true;
        playThread.parentListener.activity.isPause = false;
        Log.e("hjtest", "onCompletion");
        playThread.parentListener.activity.handler.sendMessage(playThread.parentListener.activity.handler.obtainMessage(8, imageView));
    }
}
