/*
 * Advances the owning AudioQueuePlayer to its next playlist entry when a track completes, playing
 * it at the volume fixed when play() attached this listener.
 */
package com.valroto.exercise.newversion;

import android.media.MediaPlayer;
import android.util.Log;

class AudioQueueCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioQueuePlayer player;

	private final float volume;

    AudioQueueCompletionListener(AudioQueuePlayer queuePlayer, float volume) {
        this.player = queuePlayer;
		this.volume = volume;
    }
	
    public void onCompletion(MediaPlayer mp) {
        ++this.player.currentIndex;
        if(this.player.currentIndex < this.player.playlist.size()) {
            this.player.playFile(this.player.playlist.get(this.player.currentIndex).toString(), volume);               
        } else {
            if(this.player.mediaPlayer != null) {
                this.player.mediaPlayer.stop();
                
                this.player.mediaPlayer.release();
                // Setting the field to null lets a later play() build a fresh MediaPlayer instead
                // of reusing the released one.
                this.player.mediaPlayer = null;
                Log.e("fgw", "释放MediaPlayer资源");
            }

        }
    }
}
