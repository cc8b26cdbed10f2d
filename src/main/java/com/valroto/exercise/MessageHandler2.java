/*
 * Runs on the handler's thread and turns numeric what codes from the sending and fetching threads
 * into UI changes on SportsPersonalMsg. Code 5 refreshes the list, 4 opens the sending dialog, 1
 * and 3 close that dialog with a success or failure toast, and 14 shows a network toast. Codes 1
 * and 3 call dismiss on sendingDialog, so they depend on code 4 having created it;
 * SendMessageThread posts 4 before it sends.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

class MessageHandler2 extends Handler
{

	final SportsPersonalMsg activity;

	MessageHandler2(SportsPersonalMsg activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		// Code 2, which SendMessageThread posts when there is no session, matches no case and has
		// no effect.
		switch(msg.what)
		{
		// message list changed
		case 5:

			activity.messageAdapter.notifyDataSetChanged();
			break;
		// show the sending progress dialog
		case 4:
			activity.sendingDialog = new Dialog(activity, R.style.style_loading_dialog);
			View localView = activity.getLayoutInflater().inflate(
					R.layout.sports_loading_dialog, null);
			((TextView) localView.findViewById(R.id.loading_message))
					.setText(activity.getString(R.string.sending_msg_hint));
			// The dialog content is 80 percent of the screen width, e.g. 576 px on a 720 px wide
			// screen.
			localView.setMinimumWidth((int) (0.8D * SportsApp.ScreenWidth));
			activity.sendingDialog.setContentView(localView);
			activity.sendingDialog.setCancelable(true);
			activity.sendingDialog.setCanceledOnTouchOutside(false);
			activity.sendingDialog.show();
			break;
		// message sent
		case 1:

			activity.sendingDialog.dismiss();
			Toast.makeText(
					activity,
					new StringBuilder(String.valueOf(activity
							.getString(R.string.sending_msg_success))).toString(),
					Toast.LENGTH_LONG).show();
			activity.listView.setSelection(activity.listView.getCount() - 1);
			break;
		// sending failed, the server's reason is in obj
		case 3:

			activity.sendingDialog.dismiss();
			// obj holds either the server's result data or the exception message that
			// SendMessageThread put there.
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();

			break;
		case 14:
			Toast.makeText(activity.context, R.string.sending_msg_open_network,
					Toast.LENGTH_SHORT).show();

			break;
		}

	}
}
