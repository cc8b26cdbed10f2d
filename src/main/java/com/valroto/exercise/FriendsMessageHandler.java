package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valroto.exercise.util.FormatUtil;

/**
 * Turns message codes posted to the friends screen into user feedback on the handler's thread.
 * Code 256 shows the list-updating notice, code 768 shows a delete-success toast, and any other
 * code is ignored.
 */
class FriendsMessageHandler extends Handler {

    final FindFriendsSendMsg activity;

    FriendsMessageHandler(FindFriendsSendMsg activity2) {
        this.activity = activity2;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 256:
            FormatUtil.showMessage(activity, activity.getString(R.string.findfriends_l_updating_list));
            break;

        case 768:
            Toast.makeText(activity.getApplicationContext(), 
                activity.getString(R.string.findfriends_l_delete_success), Toast.LENGTH_SHORT).show();
            break;
        
        default:    
            break;
        }
    }

}
