/*
 * Shows the load progress of the other web view activity in its title and window progress bar. The
 * title goes back to the app name at 100 percent.
 */
package com.valroto.exercise;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient{

	final XinlangWebViewActivity activity;

	ProgressChromeClient(XinlangWebViewActivity activity)
	{
		this.activity = activity;
	}

	/**改变网页加载进度*/
	@Override
	public void onProgressChanged(WebView view, int progress)
	{
		activity.setTitle(activity.getString(R.string.avg)+ progress + "%");
		/**设置进度条*/
		activity.setProgress(progress * 100);

		if (progress == 100)
		{
			/**设置标题栏*/
			activity.setTitle(R.string.app_name);
		}

		Log.d("WebViewActivity", "title set to :" + R.string.app_name);
	}
}
