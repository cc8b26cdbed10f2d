/*
 * Requests a verification code for activity.phoneNumber with the "forget" purpose in the
 * background, then updates ForgetPwdActivity on the main thread. Only ServerException is caught;
 * it posts code 18 to the activity's handler and gives a null result. Status 0 saves the increased
 * send count, starts the countdown, stops the verify button from being clicked and locks the phone
 * field. Status -1 only shows the server's message.
 */
package com.valroto.exercise.login;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.util.SmsLimitUtil;

// 发送验证码任务
class SendVerifyCodeTask extends AsyncTask<Void, Void, QueryResult> {
    final ForgetPwdActivity activity;

    SendVerifyCodeTask(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    protected QueryResult sendVerifyCode(Void... params) {
        Log.e("ForgetPwdActivity", "doInBackground");
        QueryResult queryResult = null;
        try {
            queryResult = ApiClient.sendVerifyCode(this.activity.phoneNumber, "forget");
        } catch (ServerException e) {
            e.printStackTrace();
            Message.obtain(this.activity.handler,
                    18).sendToTarget();
        }
        return queryResult;
    }

    protected void handleVerifyResult(QueryResult result) {
        if (this.activity.sendCodeDialog != null) {
            this.activity.sendCodeDialog.dismiss();
        }
        if (null == result) {
            Toast.makeText(this.activity,
                    this.activity.getResources().getString(R.string.recive_server_data_null), Toast.LENGTH_SHORT)
                    .show();
        } else {
            Log.e("ForgetPwdActivity",
                    new StringBuilder(String.valueOf(result.getStatus())).toString());
            Log.e("ForgetPwdActivity", result.getData());
            // The server text is kept on the activity for any non-null result, whatever its
            // status.
            this.activity.resultMessage = result.getData();
            if (result.getStatus() == -1) {

                Toast.makeText(this.activity, this.activity.resultMessage, Toast.LENGTH_SHORT)
                        .show();

            } else if (result.getStatus() == 0) {
                // For example, a sendCount of 2 saves 3 against this phone number.
                SmsLimitUtil.saveSendCount(
                        this.activity.context, this.activity.sendCount + 1, this.activity.phoneNumber);
                this.activity.countDownTimer.start();
                Toast.makeText(
                        this.activity,
                        this.activity.getResources().getString(
                                R.string.send_verify_code_successfully),
                        Toast.LENGTH_SHORT).show();
                this.activity.verifyButton.setClickable(false);

                // Stops touch editing of the phone field, so the number whose count was just saved
                // stays the one shown.
                this.activity.phoneEdit.setFocusableInTouchMode(false);
            }
        }
        // sendCount goes back to 0 after every outcome, null and failed results included; on
        // success the increased value was already saved above.
        this.activity.sendCount = 0;
    }

    protected QueryResult doInBackground(Void... params) {
        return sendVerifyCode(params);
    }

    protected void onPostExecute(QueryResult result) {
        handleVerifyResult(result);
    }
}
