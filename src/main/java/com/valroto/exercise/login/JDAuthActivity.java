package com.valroto.exercise.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.valroto.exercise.R;

/**
 * JD sign-in in a web view: JD's authorisation page redirects to the app's redirect URL with a
 * code, JDAuthTokenTask trades it for the user's token, and the result goes back to the login
 * screen (request 1001) as JSON under "result".
 */
public class JDAuthActivity extends Activity {
	WebView webView;
	Dialog progressDialog;
	String redirectUrl;
	String authUrl;
	String appKey;
	String appSecret;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jd_auth);
		Bundle options = getIntent().getBundleExtra("JDAuth");
		appKey = options.getString("JDOptionAppKey");
		appSecret = options.getString("JDOptionAppSecret");
		redirectUrl = options.getString("JDOptionAppRedirectUri");
		authUrl = HttpText.base(this, R.string.jd_auth_base) + "/oauth/authorize?response_type=code&client_id=" + appKey
				+ "&redirect_uri=" + redirectUrl;
		progressDialog = new Dialog(this, R.style.loading_dialog);
		progressDialog.setContentView(R.layout.loading_dialog);
		findViewById(R.id.jd_auth_close).setOnClickListener(new JDAuthCloseListener(this));
		webView = (WebView) findViewById(R.id.jd_auth_web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new JDAuthWebViewClient(this));
		webView.loadUrl(authUrl);
	}

	/** The sign-in's result: the token reply, or nothing when it failed. */
	void finishWith(String result) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (result != null) {
			setResult(RESULT_OK, new Intent().putExtra("result", result));
		}
		finish();
	}
}
