/*
 * Click handler that loads the shop entry page in the web view with the application's session id
 * appended as session_id.
 */
package com.valroto.exercise;

import android.view.View;

import cn.solvodor.indroidsync.SportsApp;

class ShopClickListener implements android.view.View.OnClickListener {

	final YunHuWebViewActivity activity;

	ShopClickListener(YunHuWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The session id is read at click time, so the current one is used on every click.
		activity.webView.loadUrl("http://app.example/Beauty/index.php?m=Webapp&a=url_jump&id=3&session_id="
				+ ((SportsApp) activity.getApplication()).getSessionId());
	}
}
