/*
 * Click handler that reloads reloadUrl, the last URL the web view client recorded as finished.
 */
package com.valroto.exercise;

import android.view.View;

class ReloadClickListener implements android.view.View.OnClickListener
{
	final YunHuWebViewActivity activity;

	ReloadClickListener(YunHuWebViewActivity activity)
	{
		this.activity = activity;
	}

/**刷新重新加载*/
	@Override
	public void onClick(View v)
	{
		activity.webView.loadUrl(activity.reloadUrl);
	}
}
