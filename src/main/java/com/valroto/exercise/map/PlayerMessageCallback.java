/*
 * Forwards every message that reaches its Handler to the VideoController's onHandlerCallback hook.
 */
package com.valroto.exercise.map;

import android.os.Handler;
import android.os.Message;

// Referenced classes of package com.valroto.exercise.map:
//            VideoController

class PlayerMessageCallback
    implements android.os.Handler.Callback
{

    PlayerMessageCallback(VideoController videocontroller)
    {
        super();
        helper = videocontroller;
    }

    public boolean handleMessage(Message message)
    {
        helper.onHandlerCallback();
        // Returning false lets the Handler still pass the message on to its own handleMessage.
        return false;
    }

    final VideoController helper;
}
