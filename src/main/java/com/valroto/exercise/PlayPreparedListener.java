/*
 * Runs once the player has prepared and decides which icon message the handler gets for this row:
 * 9 if the activity's player field has been cleared in the meantime, otherwise 7, which is the
 * message the resume path also posts.
 */
package com.valroto.exercise;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

class PlayPreparedListener implements MediaPlayer.OnPreparedListener {
    final PlayRecordingThread playThread;
    private final ImageView imageView;

    PlayPreparedListener(PlayRecordingThread playThread, ImageView imageView) {
        this.playThread = playThread;
        this.imageView = imageView;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        Log.e("CommentsDetailActivity", "录音播放---6");
        Log.e("hjtest", "onPrepared");
        if (playThread.parentListener.activity.player == null) {
            playThread.parentListener.activity.handler.sendMessage(playThread.parentListener.activity.handler.obtainMessage(9, imageView));
        } else {
            playThread.parentListener.activity.handler.sendMessage(playThread.parentListener.activity.handler.obtainMessage(7, imageView));
        }
    }
}
