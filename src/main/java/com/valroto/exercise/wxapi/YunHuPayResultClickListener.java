/*
 * Dialog button handlers for a shop payment result. When a handler has a page name, it opens a web
 * page for the shop order, built from the order id and session id. It then sends its message code
 * to the app's shop handler, if one is registered, and finishes the pay screen. The three
 * subclasses only fix the page and code: success 102, failure 103, and cancel 101 with no page.
 */
package com.valroto.exercise.wxapi;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Shop pay results: success and failure open the shop's result page for the order, then the
 * shop's handler hears the outcome; a cancel only closes the screen.
 */
class YunHuPayResultClickListener implements DialogInterface.OnClickListener {
	final PayResultHandler handler;
	final String page;
	final int what;

	YunHuPayResultClickListener(PayResultHandler handler, String page, int what) {
		this.handler = handler;
		this.page = page;
		this.what = what;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		WXPayEntryActivity activity = handler.activity;
		// A null page, used by cancel, skips the browser but still sends the code.
		if (page != null) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://app.example/Beauty/index.php?m=Webactivity&a=" + page + "&id="
							+ activity.yunHuOrder.getId() + "&session_id=" + activity.sessionId)));
		}
		if (activity.sportsApp.getmShopHandler() != null) {
			activity.sportsApp.getmShopHandler().sendEmptyMessage(what);
		}
		activity.finish();
	}
}

class YunHuPaySuccessClickListener extends YunHuPayResultClickListener {
	YunHuPaySuccessClickListener(PayResultHandler handler) {
		super(handler, "successhtml", 102);
	}
}

class YunHuPayFailClickListener extends YunHuPayResultClickListener {
	YunHuPayFailClickListener(PayResultHandler handler) {
		super(handler, "falsehtml", 103);
	}
}

class YunHuPayCancelClickListener extends YunHuPayResultClickListener {
	YunHuPayCancelClickListener(PayResultHandler handler) {
		super(handler, null, 101);
	}
}
