/*
 * Logs MediaPlayer errors with their what and extra codes under the "videoHelper" tag, and changes
 * no controller state.
 */
package com.valroto.exercise.map;

import android.media.MediaPlayer;
import android.util.Log;

// Referenced classes of package com.valroto.exercise.map:
//            VideoController

class PlaybackErrorListener
    implements android.media.MediaPlayer.OnErrorListener
{

    PlaybackErrorListener(VideoController videocontroller)
    {
        super();
        helper = videocontroller;
    }

    public boolean onError(MediaPlayer mediaplayer, int i, int j)
    {
        Log.e("videoHelper", (new StringBuilder("## onError ")).append(i).append(" ,").append(j).toString());
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
        // completion listener.
        return false;
    }

    final VideoController helper;
}
