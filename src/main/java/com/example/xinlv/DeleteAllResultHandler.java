/*
 * Shows a toast on the UI thread for a delete-all outcome posted with what 1; other message codes
 * are ignored.
 */
package com.example.xinlv;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valroto.exercise.api.QueryResult;

//整体删除
class DeleteAllResultHandler extends Handler {
		final Xinlvcount countActivity;

		DeleteAllResultHandler(Xinlvcount countActivity) {
			super();
			this.countActivity = countActivity;
		}

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 1) {
				QueryResult result = (QueryResult) msg.obj;
				// Success needs a result with status 1; a null result, left when the request
				// threw, counts as failure.
				if (result != null && result.getStatus() == 1) {
					Toast.makeText(countActivity, "整体删除成功",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(countActivity, "整体删除失败",
							Toast.LENGTH_SHORT).show();
				}

			}
		}

}
