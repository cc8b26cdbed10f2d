package cn.solvodor.indroidsync;

import android.util.Log;

/**
 * Logs of the sync library, all under the tag "Sync".
 */
public class LogTag {
	public static final String TAG = "Sync";

	public static void printExp(String tag, Exception e) {
		Log.e(TAG, tag + e, e);
	}
}
