/*
 * Background thread that expires stored token data by age. It reads a saved time from the
 * TENCENT_TOKEN_PREF preferences; once more than 1292400000 ms have passed, it sets the owner's
 * tencentTokenExpired flag, deletes all AccountDao rows and clears that preference file. A missing
 * time is read as 0 and only logged.
 */
package com.valroto.exercise.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valroto.exercise.OAuthConfig;

import data.AccountDao;

class TencentWeiboCleanThread extends Thread {
    final LoginSession owner;

    TencentWeiboCleanThread(LoginSession owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        SharedPreferences pref = this.owner.context.getSharedPreferences(
                OAuthConfig.TENCENT_TOKEN_PREF,
                Context.MODE_PRIVATE);
        long endTime = pref.getLong(OAuthConfig.TENCENT_TIME_KEY, 0);
        if (0 == endTime)
            Log.d("CheckToken", "no tecent weibo info");
        else {

            // A time saved 16 days ago gives 1382400000 ms, which is over the limit, so the data
            // is cleared; 14 days gives 1209600000 ms, and the data is kept.
            long deltaTime = System.currentTimeMillis() - endTime;
            Log.d("CheckToken",
                    "tencent weibo deltaTime:" + String.valueOf(deltaTime));

            // 超过约15天视为过期
            if (deltaTime > 1292400000L) {
                if (endTime != 0) {
                    Log.d("CheckToken", "clear tecent weibo user");
                    this.owner.tencentTokenExpired = true;
                    // 清空数据库
                    AccountDao mAccountDao = new AccountDao(this.owner.context);
                    mAccountDao.deleteAll();
                    mAccountDao.close();

                    // 清空sharedpreference
                    SharedPreferences.Editor editor = pref.edit();
                    // Clears every key in the file, the saved time included, so a later run takes
                    // the "no info" branch.
                    editor.clear();
                    editor.commit();
                }
            }

        }
    }

}
