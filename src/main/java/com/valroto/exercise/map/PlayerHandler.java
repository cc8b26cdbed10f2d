/*
 * Handles messages for the VideoController on the handler's thread. What 0 refreshes the seek bar
 * and time label from the player position. What 100, 102 and 103 apply the result of a request
 * only when arg1 matches the controller's current requestId.
 */
package com.valroto.exercise.map;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// Referenced classes of package com.valroto.exercise.map:
//            VideoController

class PlayerHandler extends Handler
{

    PlayerHandler(VideoController videocontroller)
    {
        super();
        helper = videocontroller;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            if(helper.mediaPlayer != null && helper.mediaPlayer.isPlaying())
            {
                int i = helper.mediaPlayer.getCurrentPosition();
                helper.seekBar.setProgress(i);
                helper.timeView.setText(helper.formatTime(i));
                // Re-posts itself every second while the player plays; once the player stops or is
                // null, the chain ends until a new what 0 message arrives.
                sendEmptyMessageDelayed(0, 1000L);
            }
            break;

        case 100:
            // A reply tagged with an older request id is dropped, so a stale request cannot change
            // the state.
            if(helper.requestId == message.arg1)
                helper.setState(2);
            break;

        case 102:
            if(helper.requestId == message.arg1)
            {
                helper.setState(0);
                Toast.makeText(helper.context, 0x7f090111, Toast.LENGTH_SHORT).show();
            }
            break;

        case 103:
            if(helper.requestId == message.arg1)
            {
                // obj carries the path as a String, and it is stored before startPlay so that
                // playback uses it.
                helper.videoPath = (String)message.obj;
                helper.setState(1);
                helper.startPlay();
            }
            break;

        default:
            break;
        }
    }

    final VideoController helper;
}
