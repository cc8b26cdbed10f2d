/*
 * Gives the activity's web view input focus on every touch so that it can take typed text.
 */
package com.valroto.exercise;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener
{
	final XinlangWebViewActivity activity;

	FocusOnTouchListener(XinlangWebViewActivity activity)
	{
		this.activity = activity;
	}

	/**允许接收键入*/
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		activity.webView.requestFocus();

		// Returning false leaves the touch unconsumed, so the view still handles it as usual.
		return false;
	}
}
