package com.valroto.exercise;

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
}
