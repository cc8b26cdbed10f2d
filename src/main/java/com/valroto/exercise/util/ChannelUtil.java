package com.valroto.exercise.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The market channel the app was built for (manifest meta-data YD_CHANNEL_ID), and the time spent
 * on each page: a page notes its start time and, when it leaves, adds the seconds since then to
 * its total in the preferences "page_time" (keys "page_<id>" and "count_<id>").
 */
public class ChannelUtil {

	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Object channel = info.metaData == null ? null : info.metaData.get("YD_CHANNEL_ID");
			return channel == null ? "" : String.valueOf(channel);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getChannelName(Context context) {
		return getChannel(context);
	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	public static long now() {
		return currentTime();
	}

	public static long getChannelId() {
		return currentTime();
	}

	/** Adds the time since startTime (ms) to the page's total. */
	public static void reportDuration(Context context, int pageId, long startTime) {
		SharedPreferences prefs = context.getSharedPreferences("page_time", Context.MODE_PRIVATE);
		long seconds = (currentTime() - startTime) / 1000L;
		prefs.edit().putLong("page_" + pageId, prefs.getLong("page_" + pageId, 0L) + seconds)
				.putInt("count_" + pageId, prefs.getInt("count_" + pageId, 0) + 1).commit();
	}

	public static void recordPageDuration(Context context, int pageId, long startTime) {
		reportDuration(context, pageId, startTime);
	}

	public static void recordPageTime(Context context, int pageId, long startTime) {
		reportDuration(context, pageId, startTime);
	}

	public static void reportPageTime(Context context, int pageId, long startTime) {
		reportDuration(context, pageId, startTime);
	}

	public static void report(Context context, int pageId, long startTime) {
		reportDuration(context, pageId, startTime);
	}

	public static void recordDuration(Context context, int pageId, long startTime) {
		reportDuration(context, pageId, startTime);
	}
}
