/*
 * When the player is prepared, sends a message carrying the clip's ImageView to the handler
 * reached through PlayerThread's owner chain. The message is 9 if that object's mediaPlayer field
 * is null by then, and 7 otherwise. Nothing here calls start on the player.
 */
package com.valroto.exercise.newversion.act;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    private final ImageView view;
    final PlayerThread owner;

    PlaybackPreparedListener(PlayerThread paramPlayerThread,
            ImageView paramImageView) {
        this.owner = paramPlayerThread;
        this.view = paramImageView;
    }

    public void onPrepared(MediaPlayer paramMediaPlayer) {
        Log.e(this.owner.owner.owner.tag, "录音播放---6");
        Log.e("hjtest", "onPrepared");
        if (this.owner.owner.owner.mediaPlayer == null)
            this.owner.owner.owner.handler.sendMessage(this.owner.owner.owner.handler
                    .obtainMessage(9, this.view));
        else
            this.owner.owner.owner.handler.sendMessage(this.owner.owner.owner.handler
                    .obtainMessage(7, this.view));
    }
}
