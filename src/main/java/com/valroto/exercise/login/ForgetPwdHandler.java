/*
 * Main-thread handler for ForgetPwdActivity that reacts only to code 18. ResetPwdTask and
 * SendVerifyCodeTask post that code when their server call throws.
 */
package com.valroto.exercise.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valroto.exercise.R;

class ForgetPwdHandler extends Handler {
    final ForgetPwdActivity activity;

    ForgetPwdHandler(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 18:
                // Both dialogs are dismissed because the code can come from either task. Each is
                // null-checked, since either one may not exist.
                if (this.activity.sendCodeDialog != null) {
                    this.activity.sendCodeDialog.dismiss();
                }
                if (this.activity.resetPwdDialog != null) {
                    this.activity.resetPwdDialog.dismiss();
                }
                Toast.makeText(this.activity, this.activity.getResources()
                        .getString(R.string.connect_server_error),
                        Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }

    }
}
