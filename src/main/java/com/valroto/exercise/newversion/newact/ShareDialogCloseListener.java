/*
 * Click listener for the share dialog's close control; it finishes the share dialog activity,
 * which ends that dialog screen.
 */
package com.valroto.exercise.newversion.newact;

import android.view.View;

// 分享提示框关闭监听
class ShareDialogCloseListener implements View.OnClickListener {
    final ShareDialogMainActivity activity;

    ShareDialogCloseListener(ShareDialogMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
