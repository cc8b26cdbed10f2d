/*
 * Resets the password in the background using the verification code, phone and new password fields
 * of ForgetPwdActivity, then reports on the main thread; doInBackground and onPostExecute only
 * delegate. An exception posts code 18 to the activity's handler and gives a null result, so the
 * server-error toast and the failure toast both appear. Status -1 shows the server's message, and
 * status 0 shows it and closes the activity.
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

// 重设密码任务
class ResetPwdTask extends AsyncTask<Void, Void, QueryResult> {
    final ForgetPwdActivity activity;

    ResetPwdTask(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    protected QueryResult resetPassword(Void... params) {
        Log.e("ForgetPwdActivity", "doInBackground");
        QueryResult queryResult = null;
        try {
            // The field texts are read on the background thread; the arguments go in the order
            // code, phone, password.
            queryResult = ApiClient.resetPassword(
                    this.activity.verifyCodeEdit.getText().toString(),
                    this.activity.phoneEdit.getText().toString(), this.activity.passwordEdit.getText()
                            .toString());
        } catch (Exception e) {
            e.printStackTrace();
            Message.obtain(this.activity.handler,
                    18).sendToTarget();
        }
        return queryResult;
    }

    protected void handleResetResult(QueryResult result) {
        // Dismissed first, so the dialog closes on every outcome, even if the code-18 handler has
        // already dismissed it.
        if (this.activity.resetPwdDialog != null) {
            this.activity.resetPwdDialog.dismiss();
        }
        if (null == result) {
            Toast.makeText(this.activity,
                    this.activity.getResources()
                            .getString(R.string.reset_password_failed),
                    Toast.LENGTH_SHORT).show();
        } else {
            Log.e("ForgetPwdActivity",
                    new StringBuilder(String.valueOf(result.getStatus())).toString());
            Log.e("ForgetPwdActivity", result.getData());
            // Any status other than -1 and 0 is only logged and leaves the screen as it is.
            if (result.getStatus() == -1) {

                Toast.makeText(this.activity, result.getData(), Toast.LENGTH_SHORT)
                        .show();
            } else if (result.getStatus() == 0) {
                Toast.makeText(this.activity, result.getData(), Toast.LENGTH_SHORT)
                        .show();
                this.activity.finish();
            }
        }
    }

    protected QueryResult doInBackground(Void... params) {
        return resetPassword(params);
    }

    protected void onPostExecute(QueryResult result) {
        handleResetResult(result);
    }
}
