/*
 * Main-thread handler through which LoginActivity's login paths update the UI and store results,
 * switching on msg.what. Cases 10 and 2 persist a login: they write the account, login type and
 * login_way 1 to "user_login_info", set a session id cut from the message text, mark the app
 * logged in, save token data with the current time, and then call onLoginSuccess. Case 19 parses a
 * profile JSON and starts a SinaLoginTask. Cases 101 and 102 open PerfectMainActivity with request
 * code 10. The other cases show dialogs or toasts.
 */
package com.valroto.exercise.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valroto.exercise.OAuthConfig;
import com.valroto.exercise.R;
import com.valroto.exercise.newversion.act.PerfectMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler extends Handler {
    /**
     * Package-visible, because SinaLoginTask reaches the activity through this field.
     */
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            // Shows the dialog only if it exists and is hidden, so a repeated code 5 does not show
            // it again.
            case 5:
                if (this.activity.loadingDialog != null
                        && !this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.show();
                }
                break;
            case 3:
                if (this.activity.loadingDialog != null) {
                    this.activity.loadingDialog.dismiss();
                }
                // The error text arrives in the message's data bundle under the key "msg".
                Toast.makeText(LoginActivity.activityContext,
                        (String) msg.getData().get("msg"),
                        Toast.LENGTH_LONG).show();
                break;
            case 10:
                // The stored values are read from OAuthConfig's static fields, so those must be
                // filled before code 10 is sent.
                SharedPreferences prefs = this.activity
                        .getSharedPreferences(
                                "user_login_info",
                                Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(OAuthConfig.OPEN_ID_KEY,
                        OAuthConfig.jdUid);
                editor.putString("account",
                        OAuthConfig.jdUserNick);
                editor.putString("weibotype", "jdy");
                editor.putInt("login_way",
                        1);
                editor.commit();
                // substring(7) drops the first seven characters, so "abcdefgXYZ" leaves "XYZ"; a
                // text shorter than seven characters throws StringIndexOutOfBoundsException.
                String sessionId = msg.getData().getString("msg")
                        .substring(7);
                this.activity.app.setSessionId(sessionId);
                this.activity.app.setLogin(true);

                // 简单地保存一下token。
                SharedPreferences infoPref = this.activity
                        .getSharedPreferences(
                                OAuthConfig.JDY_TOKEN_PREF,
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor infoEditor = infoPref.edit();
                infoEditor.putString(OAuthConfig.JDY_TOKEN_KEY,
                        OAuthConfig.jdAccessToken);
                infoEditor
                        .putString(OAuthConfig.OPEN_ID_KEY,
                                OAuthConfig.jdUid);
                infoEditor.putLong(OAuthConfig.TIME_KEY,
                        System.currentTimeMillis());
                infoEditor.commit();
                // Runs after both synchronous commits, so the stored login is on disk before the
                // success path starts.
                this.activity.onLoginSuccess();
                break;

            case 19:
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The numeric id becomes the open id string, so 12345 becomes "12345". A
                    // missing "id" or "screen_name" throws JSONException, which leads to the toast
                    // in the catch.
                    this.activity.weiboOpenId = "" + jsonObject.getLong("id");
                    LoginActivity.weiboAccount = jsonObject
                            .getString("screen_name");

                    String gender = jsonObject.getString("gender");
                    // Only "m" and "f" set tokenValue; any other gender leaves the earlier value
                    // in place.
                    if ("m".equals(gender)) {
                        this.activity.tokenValue = "man";
                    } else if ("f".equals(gender)) {
                        this.activity.tokenValue = "woman";
                    }
                    // The task starts only after weiboOpenId and weiboAccount are assigned above,
                    // because it reads both and takes its empty-value path if either is null or
                    // "".
                    Message.obtain(
                            this.activity.dialogHandler,
                            20)
                            .sendToTarget();
                    new SinaLoginTask(this).execute();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(
                            LoginActivity.activityContext,
                            R.string.server_data_exception,
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                Toast.makeText(this.activity,
                        this.activity.getResources().getString(
                                R.string.login_successful), Toast.LENGTH_SHORT)
                        .show();
                // Same preference file as case 10, but filled from the QZONE_ fields of
                // OAuthConfig, with weibotype "qqzone".
                SharedPreferences pref = this.activity
                        .getSharedPreferences(
                                "user_login_info",
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor userEditor = pref.edit();
                userEditor
                        .putString(
                                OAuthConfig.QZONE_OPEN_ID_KEY_ALT,
                                OAuthConfig.QZONE_TOKEN_CACHE);
                userEditor.putString("account",
                        OAuthConfig.QZONE_OPEN_ID_CACHE);
                userEditor.putString("weibotype", "qqzone");
                userEditor
                        .putString(
                                "access_token",
                                OAuthConfig.QZONE_ACCESS_TOKEN_KEY);
                userEditor
                        .putInt("login_way", 1);
                userEditor.commit();

                // Stays "" when the bundle has no "msg" or it is empty, so the session id is reset
                // instead of left from an earlier login.
                String sessionId2 = "";
                if (msg != null) {
                    if (msg.getData().getString("msg") != null) {
                        if (!"".equals(msg.getData().getString("msg"))) {
                            sessionId2 = msg.getData().getString("msg")
                                    .substring(7);
                        }
                    }
                }

                Log.i("Firstload", "QQ第一次登陆");
                if (this.activity.app != null && sessionId2 != null) {
                    this.activity.app.setSessionId(sessionId2);

                } else {
                    this.activity.app.setSessionId("");
                }
                this.activity.app.setLogin(true);

                SharedPreferences qzPref = this.activity
                        .getSharedPreferences(
                                OAuthConfig.QZONE_TOKEN_PREF_ALT,
                                Context.MODE_PRIVATE);

                SharedPreferences.Editor editorQz = qzPref.edit();
                editorQz.putString(OAuthConfig.QZONE_TOKEN_KEY_ALT,
                        OAuthConfig.QZONE_ACCESS_TOKEN_KEY);
                editorQz.putString(
                        OAuthConfig.QZONE_OPEN_ID_KEY_ALT,
                        OAuthConfig.QZONE_TOKEN_CACHE);
                editorQz.putLong(
                        OAuthConfig.QZONE_TIME_KEY_ALT,
                        System.currentTimeMillis());
                editorQz.commit();

                this.activity.onLoginSuccess();
                break;
            case 20:
                // Creates the dialog on first use; the second check guards the show in case
                // creation leaves it null.
                if (this.activity.loadingDialog == null) {
                    this.activity.createLoadingDialog();
                }
                if (this.activity.loadingDialog != null) {
                    this.activity.loadingDialog.show();
                }
                break;

            // Passes the cached QZONE values as extras; the result comes back with request code
            // 10.
            case 101:
                Intent myIntent = new Intent(this.activity,
                        PerfectMainActivity.class);
                myIntent.putExtra("comeFrom", "LoginActivity");
                myIntent.putExtra("weiboType",
                        "qqzone");
                myIntent.putExtra("weiboName",
                        OAuthConfig.QZONE_OPEN_ID_CACHE);
                myIntent.putExtra("token",
                        OAuthConfig.QZONE_TOKEN_CACHE);
                this.activity.startActivityForResult(myIntent,
                        10);
                break;
            case 18:
                // Compares msg.obj with the literal "accountOrPwdError"; any other value, null
                // included, gives the generic login error toast.
                if ("accountOrPwdError"
                        .equals((String) msg.obj)) {
                    Toast.makeText(
                            LoginActivity.activityContext,
                            R.string.accountOrPwdError,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(
                            LoginActivity.activityContext,
                            R.string.login_error,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            // Only a toast and onLoginSuccess run here; nothing is written to preferences.
            case 17:
                Toast.makeText(
                        LoginActivity.activityContext,
                        R.string.login_successful,
                        Toast.LENGTH_SHORT).show();
                this.activity.onLoginSuccess();
                break;

            case 102:
                // Needs a non-null "msg" text. A text of exactly seven characters yields "" and is
                // handled as a failure in the else branch.
                if (msg != null && msg.getData().getString("msg") != null) {
                    String xlSessionId = msg.getData().getString("msg")
                            .substring(7);
                    if (this.activity.app != null && xlSessionId != null
                            && !"".equals(xlSessionId)) {
                        this.activity.app.setSessionId(xlSessionId);
                        Intent intent = new Intent(this.activity,
                                PerfectMainActivity.class);
                        intent.putExtra("comeFrom", "SportMain");
                        this.activity.startActivityForResult(intent, 10);

                    } else {
                        this.activity.app.setSessionId("");
                        Toast.makeText(
                                LoginActivity.activityContext,
                                2131296884,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(
                            LoginActivity.activityContext,
                            R.string.server_data_exception,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
