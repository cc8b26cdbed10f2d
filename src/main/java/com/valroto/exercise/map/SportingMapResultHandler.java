/*
 * Shows the result of a request carried in message.obj as a QueryResult, then forwards the
 * activity's nextWhat and nextObj to its mainHandler as a new message. What 256 compares the
 * numeric data with targetCount to choose between two formatted messages, and what 768 shows a
 * short toast.
 */
package com.valroto.exercise.map;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.util.FormatUtil;

// Referenced classes of package com.valroto.exercise.map:
//            SportingMapActivityGaode

class SportingMapResultHandler extends Handler
{

    SportingMapResultHandler(SportingMapActivityGaode sportingmapactivitygaode)
    {
        super();
        activity = sportingmapactivitygaode;
    }

    public void handleMessage(Message message)
    {
        // The cast runs for every what, but the result is read only for 256.
        QueryResult queryresult = (QueryResult)message.obj;
        switch(message.what)
        {
        case 256:
        {
            // getData must be an integer string such as "5"; otherwise parseInt throws
            // NumberFormatException and the forwarding below is skipped.
            int i = Integer.parseInt(queryresult.getData());
            if(activity.targetCount == i)
            {
                String s = activity.getString(0x7f0902a6, new Object[] {
                    Integer.valueOf(i)
                });
                FormatUtil.showMessage(activity, s);
            } else
            {
                String s1 = activity.getString(0x7f0902a7, new Object[] {
                    Integer.valueOf(i)
                });
                FormatUtil.showMessage(activity, s1);
            }
            break;
        }

        case 768:
            Toast.makeText(activity.context, activity.getString(0x7f0902a8), Toast.LENGTH_SHORT).show();
            break;

        default:
            break;
        }
        // This runs after every what that leaves the switch, unknown ones included, so the queued
        // next step still follows.
        android.os.Message message1 = Message.obtain();
        message1.what = activity.nextWhat;
        message1.obj = activity.nextObj;
        activity.mainHandler.sendMessage(message1);
    }

    final SportingMapActivityGaode activity;
}
