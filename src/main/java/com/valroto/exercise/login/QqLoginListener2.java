/*
 * Handles the tauth authorization callback. On success it shows progress, caches the openid,
 * access token and expiry from the JSON reply in OAuthConfig, and then requests the user's profile
 * with a UserInfoListener that continues the login. Error and cancel do nothing, so the progress
 * views stay as they were.
 */
package com.valroto.exercise.login;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import auth.AuthToken;
import com.valroto.exercise.OAuthConfig;
import com.valroto.exercise.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import org.json.JSONException;
import org.json.JSONObject;
import userinfo.UserInfoRequest;

class QqLoginListener2 implements IUiListener {
    final SportMain main;
	com.tencent.tauth.c_2 qqAuth;

	public QqLoginListener2(SportMain main, com.tencent.tauth.c_2 qqAuth) {
		super();
		this.main = main;
		this.qqAuth = qqAuth;
	}

	@Override
	public void onError(UiError e) {
		
	}

	@Override
	public void onComplete(Object response) {
		main.progressView.setVisibility(View.VISIBLE);
		if(null!=main.loadingDialog&&!main.loadingDialog.isShowing()){
			main.loadingDialog.show();
		}
		Toast.makeText(main.getApplicationContext(),
				main.getResources().getString(R.string.string_qq_authorize_success),
				Toast.LENGTH_SHORT).show();
		//cache user id 
		try {
			// A missing key throws JSONException and leaves the later fields unset, but the
			// profile request below still runs.
			OAuthConfig.QZONE_TOKEN_CACHE = ((JSONObject)response).getString("openid");
			OAuthConfig.QZONE_ACCESS_TOKEN_KEY = ((JSONObject)response).getString("access_token");
			OAuthConfig.QZONE_EXPIRES_IN_KEY = ((JSONObject)response).getString("expires_in");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	Log.e("SportMain", "------------");
    	AuthToken authToken = qqAuth.b();
    	UserInfoRequest userInfoRequest = new UserInfoRequest(main.getApplicationContext(), authToken);
		// The child listener holds this object so it can reach main and qqAuth when the profile
		// arrives.
		userInfoRequest.getUserInfo(new UserInfoListener(QqLoginListener2.this));
	}

	@Override
	public void onCancel() {
		
	}
}
