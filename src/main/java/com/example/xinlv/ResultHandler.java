/*
 * Runs on the looper of the thread that constructs it and reports a save outcome for
 * XinlvActivity. Message 10001 toasts age_save_success and 10002 toasts age_save_fail, each after
 * dismissing the activity's loading dialog if it is showing; other codes are ignored.
 */
package com.example.xinlv;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ResultHandler extends Handler {

    final XinlvActivity activity;

    ResultHandler(XinlvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                // The dialog is created lazily by showLoadingDialog, so it may still be null.
                if ((activity.loadingDialog != null)
                        && (activity.loadingDialog.isShowing())) {
                    activity.loadingDialog.dismiss();
                }

                Toast.makeText(
                        activity,
                        activity.getResources().getString(
                                R.string.age_save_success), Toast.LENGTH_SHORT)
                        .show();
                break;
            case 10002:
                if ((activity.loadingDialog != null)
                        && (activity.loadingDialog.isShowing())) {
                    activity.loadingDialog.dismiss();
                }

                Toast
                        .makeText(
                                activity,
                                activity.getResources().getString(
                                        R.string.age_save_fail),
                                Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
