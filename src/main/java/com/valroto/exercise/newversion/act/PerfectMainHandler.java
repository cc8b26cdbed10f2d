/*
 * Shows save and network outcomes for PerfectMainActivity on the handler's thread. Every message
 * first closes the progress dialog, and message 2 may also store a new session id and close the
 * activity.
 */
package com.valroto.exercise.newversion.act;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valroto.exercise.R;

class PerfectMainHandler extends Handler {
	
	PerfectMainActivity outer;
	
	PerfectMainHandler(PerfectMainActivity xOut) {
		outer = xOut;
	}

	@Override
	public void handleMessage(Message msg) {
		if (outer.progressDialog != null && outer.progressDialog.isShowing()) {
			outer.progressDialog.dismiss();
		}
		// Codes other than 2, 3 and 101 only close the dialog.
		switch (msg.what) {
		case 2:
			Toast toast0 = Toast.makeText(outer, outer.getResources()
					.getString(R.string.save_success),
					10);

			toast0.show();
			String session_id = null;

			// The id is the bundle's "msg" string with its first 7 characters dropped, so
			// "abcdefg123" yields "123"; a missing or empty value leaves it null.
			if (msg != null && msg.getData().getString("msg") != null
					&& !"".equals(msg.getData().getString("msg"))) {
				session_id = msg.getData().getString("msg")
						.substring(11 - 4);
			}
			Log.e("PerfectMainActivity", "session_id received");
			// Without an id, the stored session is cleared and a network warning is shown instead
			// of finishing.
			if (outer.session != null && session_id != null) {
				outer.session.setSessionId(session_id);
				outer.finish();
			} else {
				outer.session.setSessionId("");
				Toast toast = Toast.makeText(outer, outer.getResources()
						.getString(R.string.network_unwell_connect),
						10);

				toast.show();
			}
			break;
		case 3:
			Toast toast2 = Toast.makeText(outer, outer.getResources()
					.getString(R.string.network_unwell_connect),
					10);

			toast2.show();
			break;
		case 101:
			Toast toast1 = Toast.makeText(outer, outer.getResources()
					.getString(R.string.save_success_key),
					10);

			toast1.show();
			break;

		}
	}

}
