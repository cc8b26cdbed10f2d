/*
 * Dispatches task messages on its Looper thread: code 1 finishes with the first argument, code 2
 * passes all arguments as progress, code 3 reports cancellation, and other codes are ignored.
 */
package app.image;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	public void handleMessage(Message msg) {
		TaskResult result = (TaskResult) msg.obj;
		switch (msg.what) {
		case 1:
			result.task.finish(result.args[0]);
			break;
		case 2:
			result.task.onProgressUpdate(result.args);
			break;
		case 3:
			result.task.onCancelled();
			break;
		default:
		}
	}
}
