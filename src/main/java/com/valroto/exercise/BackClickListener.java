/*
 * Handles the back button of the web view screen. When the web view has history, it steps back one
 * page and then sets the address bar's visibility from the page URL and the loaded goods price.
 * With no history, it starts a user-detail refresh thread and closes the activity.
 */
package com.valroto.exercise;

import android.view.View;
import android.webkit.WebBackForwardList;

class BackClickListener implements android.view.View.OnClickListener {
	final YunHuWebViewActivity activity;

	BackClickListener(YunHuWebViewActivity activity) {
		this.activity = activity;
	}

	/**返回按钮*/

	@Override
	public void onClick(View v) {

		if (activity.webView.canGoBack()) {
			// The previous entry is read from a copied history before goBack() runs; canGoBack()
			// guarantees that the current index minus one is not negative.
			WebBackForwardList history = activity.webView.copyBackForwardList();
			String backUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
			activity.webView.goBack();
			activity.addressBar.setVisibility(View.GONE);
			if (backUrl.equals(
					"http://app.example/Beauty/index.php?m=Webshopnew&a=goods_list")) {
				activity.webView.loadUrl("http://app.example/Beauty/index.php?m=Webshopnew&a=goods_list");
			}

			if (activity.webView.getUrl().contains("m=Webshopnew&a=useraddress")) {
				if (activity.webView.getUrl().contains("user_name")) {
					// A price of zero or less hides the bar, and for example a price of 500 shows
					// it.
					if (activity.addressInfo.getPrice() <= 0) {
						activity.addressBar.setVisibility(View.GONE);
					}else{
						activity.addressBar.setVisibility(View.VISIBLE);
					}
				} else if (activity.webView.getUrl().contains("orderid")) {
					if (activity.addressInfo.getPrice() <= 0) {
						activity.addressBar.setVisibility(View.GONE);
					}else{
						activity.addressBar.setVisibility(View.VISIBLE);
					}
				} else {
					activity.addressBar.setVisibility(View.GONE);
				}

			}
		} else {
			// The refresh thread runs on its own, so finish() does not wait for it.
			new SyncSportUserThread(activity).start();
			activity.finish();
		}
	}
}
