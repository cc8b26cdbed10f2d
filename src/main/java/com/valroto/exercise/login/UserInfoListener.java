/*
 * Handles the profile reply requested after authorization and stores the nickname in OAuthConfig.
 * When both the nickname and the cached openid are non-empty, it calls qqAuth.a with the activity
 * context and starts a DataSyncThread on the activity's handler.
 */
package com.valroto.exercise.login;

import android.util.Log;

import com.valroto.exercise.OAuthConfig;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoListener implements IUiListener {
    final QqLoginListener2 parent;

	UserInfoListener(QqLoginListener2 qqLoginListener2) {
		this.parent = qqLoginListener2;
	}

	@Override
	public void onError(UiError e) {

	}

	@Override
	public void onComplete(Object response) {
		try {
			Log.e("SportMain", "------------"+response.toString());
			OAuthConfig.nickname = ((JSONObject)response).getString("nickname");
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply without a nickname ends here, so no sync thread starts.
			return;
		}
		if(null!=OAuthConfig.nickname&&!"".equals(OAuthConfig.nickname)
				&&null!=OAuthConfig.QZONE_TOKEN_CACHE&&!"".equals(OAuthConfig.QZONE_TOKEN_CACHE)){
			parent.qqAuth.a(parent.main.context);
			new DataSyncThread(parent.main,parent.main.handler).start();
		}
	}

	@Override
	public void onCancel() {
		
	}
}
