package com.valroto.exercise;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shared helpers of the screens.
 */
public class Paths {
	/** The app's folder on external storage, ending in "/". */
	public static final String basePath = android.os.Environment.getExternalStorageDirectory() + "/sports/";

	/** A time in seconds since the epoch as "yyyy-MM-dd HH:mm", in the device's zone. */
	public static String formatTime(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000L));
	}

	/** A post's time in seconds since the epoch as "MM-dd HH:mm", or "" when it has none. */
	public static String formatPostTime(Long seconds) {
		return seconds == null ? "" : new SimpleDateFormat("MM-dd HH:mm").format(new Date(seconds * 1000));
	}

	/** The app's file cache on external storage, which the settings' "clear cache" empties. */
	public static final String CACHE_PATH = Environment.getExternalStorageDirectory().getPath() + "/valroto/cache";

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Whether a screen still stands, so a late answer may be shown on it. */
	public static boolean isAlive(android.support.v4.app.FragmentActivity activity) {
		return !activity.isFinishing();
	}
}
