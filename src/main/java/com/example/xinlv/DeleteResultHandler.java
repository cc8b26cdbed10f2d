/*
 * Turns a message with what 2 into a success or failure toast on the activity; other codes are
 * ignored.
 */
package com.example.xinlv;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valroto.exercise.api.QueryResult;

//删除结果
class DeleteResultHandler extends Handler {
		 final Xinlvcount countActivity;

		DeleteResultHandler(Xinlvcount countActivity) {
			super();
			this.countActivity = countActivity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				QueryResult result = (QueryResult) msg.obj;
				// Success needs a non-null result with status 1; a null result means the request
				// threw.
				if (result != null && result.getStatus() == 1) {
					Toast.makeText(countActivity, "删除成功", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(countActivity, "删除失败", Toast.LENGTH_SHORT)
							.show();
				}

			}
		}

}
