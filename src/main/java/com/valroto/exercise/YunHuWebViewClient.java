/*
 * Routes every link in the shop web view. URLs without the fixed index.php address go to an
 * external app, https ones with it also go to an external app, and http ones with it load in
 * place. For http shop URLs it parses the action into cachedText and the id into itemId or
 * orderInfo. It then starts pay actions or toggles the address bar. Finished URLs are recorded for
 * reload.
 */
package com.valroto.exercise;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class YunHuWebViewClient extends WebViewClient {

	final YunHuWebViewActivity activity;

	YunHuWebViewClient(YunHuWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Kept so that the reload button can load the last finished page.
		activity.reloadUrl = url;
	}

	/** 察看链接url */

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent intent = null;
		Log.i("URL", "### getParasByUrl url:" + url);
		// Only the text before the first colon is used, as the scheme.
		String[] urls = url.split(":");
		String urlHeader;
		urlHeader = urls[0];

		if(!url.contains("http://app.example/Beauty/index.php?")){
			Uri uri = Uri.parse(url);
			intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			// A URL that no app can open is logged and otherwise ignored.
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.w("URL", "no activity for url:" + url, e);
			}
		}else if(url.contains("http://app.example/Beauty/index.php?")){
			if (urlHeader.equals("http")) {
				view.loadUrl(url);

				// Parameters are split on ampersands. For a URL ending in
				// ?m=Webshopnew&a=goods_info&id=7, strings[1] is a=goods_info and strings[2] is
				// id=7, so itemId becomes 7.
				int index = url.indexOf("&");
				if (index > 0) {
					String[] strings = url.split("&");
					if (strings.length > 0) {
						   activity.cachedText = strings.length > 1 ? strings[1] : "";
					}

					if (url.contains("m=Webshopnew&a=order_info") && strings.length > 2 && strings[2].split("=").length > 1) {
						// For order_info, the whole id pair stays in itemId, while only its value
						// goes into orderInfo.
						activity.itemId = strings[2];
						String[] temps = activity.itemId.split("=");
						activity.orderInfo = temps[1];
						Log.d("TAGid", "id是:" + activity.itemId);

					}

					if (activity.cachedText.equals("a=goods_info") && strings.length > 2 && strings[2].split("=").length > 1) {
						activity.itemId = strings[2];
						String[] temps = activity.itemId.split("=");
						activity.itemId = temps[1];
						Log.d("TAGid", "id是:" + activity.itemId);
						activity.onPayAction(1);
					}

					if (activity.cachedText.equals("a=order_info")) {
						activity.onPayAction(2);
					}

					// This reuses the goods info loaded earlier: a price of zero or less hides the
					// bar, and any higher price shows it.
					if (activity.cachedText.equals("a=create_order")) {
						if (activity.addressInfo.getPrice() <= 0) {
							activity.addressBar.setVisibility(View.GONE);
						}else{
							activity.addressBar.setVisibility(View.VISIBLE);
						}
					}
					// Checked last, so the useraddress page always ends with the bar hidden.
					if (url.contains("m=Webshopnew&a=useraddress")) {
						activity.addressBar.setVisibility(View.GONE);
					}

				}

			} else if (urlHeader.equals("https")) {
				// https
				Uri uri = Uri.parse(url);
				intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				activity.startActivity(intent);
			}
		}


		// Returning true means the WebView never loads the URL by itself; the http branch loads it
		// explicitly.
		return true;
	}

}
