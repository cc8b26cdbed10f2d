/*
 * Loads the signed-in Tencent user's profile off the UI thread and stores it. The background step
 * asks the share helper for the profile JSON. Back on the UI thread, the data object is parsed
 * into fields on the login activity and into a TencentAccount row in the account database, and a
 * follow-up login task runs if the SD card is available. A loading dialog is shown before the
 * fetch.
 */
package com.valroto.exercise.login;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import share.ShareAuthHelper;
import com.valroto.exercise.R;
import data.AccountDao;
import data.TencentAccount;

class UserInfoLoadTask extends AsyncTask {
	final LoginActivity activity;
	String jsonText;

	UserInfoLoadTask(LoginActivity activity) {
		jsonText = null;
		this.activity = activity;
	}

	protected Void fetchUserInfo(Void[] params) {
		// Stores the helper on the activity as well, so later steps of the login flow can reach
		// it.
		activity.authListener = ShareAuthHelper.getInstance();
		jsonText = activity.authListener.getUserInfo();
		return null;
	}

	protected void parseUserInfo(Void result) {
		try {
			// A malformed response lands in the JSONException branch below.
			JSONObject jsonObject = new JSONObject(jsonText);
			jsonObject = jsonObject.getJSONObject("data");
			//已经获取到腾讯微博的数据
			activity.weiboOpenId = (new StringBuilder()).append("$")
					.append(jsonObject.getString("openid")).toString();
			activity.tencentWeiboAccount = jsonObject.getString("name");
			AccountDao accountDao = new AccountDao(LoginActivity.activityContext);
			LoginActivity.weiboAccount = jsonObject.getString("nick");
			// tokenKeyA becomes a birth date with month and day padded to two digits: year 1990,
			// month 3 and day 15 give 1990-03-15.
			activity.tokenKeyA = (new StringBuilder())
					.append(jsonObject.getString("birth_year"))
					.append("-")
					.append(jsonObject.getString("birth_month").length() == 1 ? "0" + jsonObject.getString("birth_month") : jsonObject.getString("birth_month"))
					.append("-")
					.append(jsonObject.getString("birth_day").length() == 1 ? "0" + jsonObject.getString("birth_day") : jsonObject.getString("birth_day"))
					.toString();
            TencentAccount tencentAccount = new TencentAccount();
            tencentAccount.setOpenId(jsonObject.getString("openid"));
            tencentAccount.setAccount(activity.tencentWeiboAccount);
            tencentAccount.setNickName(LoginActivity.weiboAccount);
            tencentAccount.setAccessToken(activity.accessToken);
            tencentAccount.setExpiresIn(activity.expiresIn);
            tencentAccount.setAuthOpenId(activity.openId);
            tencentAccount.setOpenKey(activity.openKey);
            // Sex 1 maps to man and 2 to woman; any other value leaves tokenValue as it was.
            if (jsonObject.getInt("sex") == 1) {
            	activity.tokenValue = "man";
            } else if (jsonObject.getInt("sex") == 2) {
            	activity.tokenValue = "woman";
            }
            // The database is opened only for this insert and closed straight after.
            accountDao.open();
            accountDao.insert(tencentAccount);
            accountDao.close();
            // Without an SD card the login stops here with a toast. An existing toast is cancelled
            // and shown again rather than a new one being made.
            if (BitmapCache2.isSdCardAvailable(activity)) {
				new TxWeiboLoginTask(this).execute(new Void[0]);
            } else {
				activity.loadingDialog.dismiss();
				if (activity.toast != null) {
					activity.toast.cancel();
				} else {
					activity.toast = Toast.makeText(activity, activity.getResources().getString(R.string.not_find_sdcard), Toast.LENGTH_SHORT);
				}
				activity.toast.show();
			}
		} catch (JSONException jsonException) {
			jsonException.printStackTrace();
			// A missing key or a non-numeric sex aborts the whole save, including the database
			// insert.
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			Toast.makeText(activity, R.string.login_failure, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchUserInfo((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		parseUserInfo((Void) result);
	}

	@Override
	protected void onPreExecute() {
		if (activity.loadingDialog != null && !activity.isFinishing()) {
			activity.loadingDialog.show();
		}
	}
}
