package com.valroto.exercise.util;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Number and time formats of the app's screens, and its short messages. */
public class FormatUtil {

	/** Two decimals, e.g. 3.14159 gives "3.14". */
	public static String formatDecimal(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	public static String format(double value) {
		return formatDecimal(value);
	}

	public static String formatValue(double value) {
		return formatDecimal(value);
	}

	public static String formatSpeed(double value) {
		return formatDecimal(value);
	}

	/** One decimal, e.g. 101.325 gives "101.3". */
	public static String formatPressure(double value) {
		return String.format(Locale.US, "%.1f", value);
	}

	/** Seconds as hh:mm:ss, e.g. 3725 gives "01:02:05". */
	public static String formatTime(long seconds) {
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	public static String formatDuration(long seconds) {
		return formatTime(seconds);
	}

	public static String formatSeconds(long seconds) {
		return formatTime(seconds);
	}

	/** A start time in seconds (as text) as yyyy-MM-dd HH:mm; other text is shown as it is. */
	public static String formatStartTime(String startTime) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(Long.parseLong(startTime) * 1000L));
		} catch (NumberFormatException e) {
			return startTime;
		}
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
