/*
 * Resets the shared VideoController's seek bar and time label to zero when a MediaPlayer finishes,
 * then sets the controller to state 1.
 */
package com.valroto.exercise.map;

import android.media.MediaPlayer;

// Referenced classes of package com.valroto.exercise.map:
//            VideoController

class PlaybackCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{

    PlaybackCompletionListener(VideoController videocontroller)
    {
        super();
        helper = videocontroller;
    }

    public void onCompletion(MediaPlayer mediaplayer)
    {
        helper.seekBar.setProgress(0);
        helper.timeView.setText(helper.formatTime(0));
        helper.setState(1);
    }

    final VideoController helper;
}
