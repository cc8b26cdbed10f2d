/*
 * Sends a notice in the background to the item at the given index. The notice text includes the
 * adapter's selectedTime as an hour count. Success shows a long toast; failure dismisses the
 * progress dialog and shows the top-error toast.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class SendNoticeTask extends AsyncTask<Void, Void, QueryResult> {
	final TopClickListener parent;
	private final int index;

	SendNoticeTask(TopClickListener parent, int index) {
		this.parent = parent;
		this.index = index;
	}

	@Override
	protected QueryResult doInBackground(Void... params) {
		QueryResult qr = null;
		try {
			try {
				// The final arguments "" and 0 are passed as given.
				qr = ApiClient.sendNotice(parent.owner.appManager.getSessionId(), parent.owner.items.get(index).getId(), "哎呦，您发的状态不错哦，被点点运动选为精华置顶状态，置顶时间为" + parent.owner.selectedTime + "小时。", "", 0);
			} catch (NetworkException e) {
				e.printStackTrace();
				// A NetworkException still reaches the log line below; a ServerException skips it.
				qr = null;
			}
			Log.i("toplist123", "时间" + parent.owner.selectedTime);
		} catch (ServerException e) {
			e.printStackTrace();
		}
		return qr;
	}

	@Override
	protected void onPostExecute(final QueryResult qr) {
		super.onPostExecute(qr);

		if (qr != null && qr.getStatus() == 0) {
			// The success branch leaves the progress dialog open, and FetchTopTask dismisses it on
			// both of its paths.
			Toast.makeText(parent.owner.context, "发送通知消息成功", Toast.LENGTH_LONG).show();
		} else {
			parent.owner.progressDialog.dismiss();
			Toast.makeText(parent.owner.context, parent.owner.context.getResources().getString(R.string.user_top_error), Toast.LENGTH_SHORT).show();
		}
	}
}
