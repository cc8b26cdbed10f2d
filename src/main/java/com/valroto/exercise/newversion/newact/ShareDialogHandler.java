/*
 * Main-thread handler for the share dialog. Message 256 shows a string resource through
 * FormatUtil.showMessage, and 768 shows another string resource as a short toast built on the
 * application context. Other codes are ignored.
 */
package com.valroto.exercise.newversion.newact;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valroto.exercise.util.FormatUtil;

class ShareDialogHandler extends Handler {
    final ShareDialogMainActivity activity;

    ShareDialogHandler(ShareDialogMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                FormatUtil.showMessage(
                        activity,
                        activity.getString(2131296323));
                break;
            case 768:
                Toast.makeText(
                        activity.getApplicationContext(),
                        activity.getString(2131296324),
                        Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }
}
