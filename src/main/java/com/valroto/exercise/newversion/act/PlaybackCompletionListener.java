/*
 * When a clip played through PlayerThread ends, sets recordDone to true and playing to false on
 * the object reached through the owner chain. It then sends message 8, carrying the clip's
 * ImageView, to that object's handler, so the handler knows which view the finished clip belongs
 * to.
 */
package com.valroto.exercise.newversion.act;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    private final ImageView view;
    final PlayerThread owner;

    PlaybackCompletionListener(PlayerThread paramPlayerThread,
            ImageView paramImageView) {
        this.owner = paramPlayerThread;
        this.view = paramImageView;
    }

    public void onCompletion(MediaPlayer paramMediaPlayer) {
        Log.e(this.owner.owner.owner.tag, "录音播放---5");
        this.owner.owner.owner.recordDone = true;
        this.owner.owner.owner.playing = false;
        Log.e("hjtest", "onCompletion");
        this.owner.owner.owner.handler.sendMessage(this.owner.owner.owner.handler
                .obtainMessage(8, this.view));
    }
}
