/*
 * Lets the user post a text with a picture from local storage. initIntent takes the title and the
 * picture path from the "thisLarge" extra, and initLayout builds the form, shows the picture and
 * loads the stored access token. A click shows a toast when there is no network; otherwise it
 * shows the progress dialog and starts ShareWeiboTask on a new thread. doShare does the network
 * post and hands its outcome to the UI thread with runOnUiThread.
 */
package com.valroto.exercise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import network.AccessInfoStore;
import oauth.OAuthClient;
import oauth.OAuthConsumer;
import oauth.OAuthException;
import oauth.OAuthParams;
import sina.AccessInfo;
import weibo.ShareRequest;

/**
 * Shares a run's picture ("thisLarge") with a text to the Sina Weibo account stored on the device.
 * ShareWeiboTask posts it off the UI thread.
 */
public class ShareToXinlangWeibo extends AbstractBaseActivity implements View.OnClickListener {
	EditText messageInput;
	String imagePath;
	AccessInfo config;
	ProgressDialog progressDialog;

	@Override
	public void initIntent(Intent intent) {
		title = getResources().getString(R.string.share_text_title_string);
		imagePath = intent.getStringExtra("thisLarge");
	}

	@Override
	public void initLayout() {
		setContentLayout(R.layout.send_tencent_weibo);
		// config is null when no access is stored; doShare then sends the request with a null
		// consumer.
		config = AccessInfoStore.load(this);
		messageInput = (EditText) findViewById(R.id.share_weibo_content);
		((ImageView) findViewById(R.id.share_weibo_image)).setImageBitmap(BitmapDownloader.loadBitmap(imagePath));
		findViewById(R.id.send_sina_weibo_button).setOnClickListener(this);
		// One dialog is built here and reused by every click; doShare dismisses it on success and
		// on failure.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.share_text_progress_hint_string));
	}

	@Override
	public void onClick(View v) {
		if (!AccessInfoStore.isNetworkAvailable(this)) {
			Toast.makeText(this, getString(R.string.not_connect_network_toast_string), Toast.LENGTH_LONG).show();
		} else {
			progressDialog.show();
			new Thread(new ShareWeiboTask(this)).start();
		}
	}

	/** Posts the status with its picture as the stored account, then says how it went. */
	void doShare(ShareRequest request, String shareType, String picPath, String status, String lat, String lon) {
		OAuthParams params = new OAuthParams();
		params.add("status", status);
		params.add("pic", picPath);
		params.add("lat", lat);
		params.add("long", lon);
		boolean sent;
		try {
			// shareType is put into the path, so a value X posts to SERVER_URL +
			// "statuses/X.json"; the picture goes only as the "pic" path parameter.
			OAuthClient.getInstance().request(this, OAuthClient.SERVER_URL + "statuses/" + shareType + ".json", params, "POST",
					config == null ? null : new OAuthConsumer(config.getToken(), config.getSecret()));
			sent = true;
		} catch (OAuthException e) {
			// Only an OAuthException counts as a failure here; the flag is copied to a final local
			// below so the Runnable can read it.
			sent = false;
		}
		final boolean shared = sent;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressDialog.dismiss();
				Toast.makeText(ShareToXinlangWeibo.this,
						getString(shared ? R.string.share_weibo_success : R.string.share_weibo_failed), Toast.LENGTH_SHORT).show();
				// On failure the screen stays open with the typed text, so the user can send
				// again.
				if (shared)
					finish();
			}
		});
	}
}
