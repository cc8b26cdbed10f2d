/*
 * Handles the confirm button of the payment-success dialog. It opens the night-run success page,
 * notifies the app's optional handler, then closes the payment activity.
 */
package com.valroto.exercise.wxapi;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PaySuccessClickListener implements DialogInterface.OnClickListener{
	
	final PayResultHandler handler;
	PaySuccessClickListener( PayResultHandler handler){
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The URL is built from nightRunOrder's id and the activity's sessionId, so both must be
		// set before this click.
		Uri uri = Uri
				.parse("http://app.example/Beauty/index.php?m=Webactivity&a=successhtml&id="
						+ handler.activity.nightRunOrder.getId()+
						"&session_id="
						+ handler.activity.sessionId);

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		handler.activity.startActivity(intent);

		handler.activity.sportsApp.getmYePaoHandler();
		
		if (handler.activity.sportsApp.getmYePaoHandler() != null) {

			// Message 300 goes out only if a handler is registered, and always before finish().
			handler.activity.sportsApp.getmYePaoHandler().sendEmptyMessage(300);

		}

		handler.activity.finish();

	}

}
