package com.valroto.exercise.util;

import android.content.Context;
import android.widget.Toast;

import com.valroto.exercise.R;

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

	/** The sport names, in the order of R.array.sportTypes. */
	private static final int[] SPORT_NAMES = {R.string.sport_name_running, R.string.sport_name_endurance,
			R.string.sport_name_ball_games, R.string.sport_name_climbing, R.string.sport_name_free,
			R.string.sport_name_exercise, R.string.sport_name_mountaineering, R.string.sport_name_cycling,
			R.string.sport_name_walking, R.string.sport_name_swimming, R.string.sport_name_aerobics,
			R.string.sport_name_skiing, R.string.sport_name_ice_and_snow, R.string.sport_name_treadmill,
			R.string.sport_name_driving, R.string.sport_name_fitness, R.string.sport_name_yoga};

	/** The name of a sport type; an unknown type is named a free sport. */
	public static int getSportNameResId(int type) {
		return type >= 0 && type < SPORT_NAMES.length ? SPORT_NAMES[type] : R.string.sport_name_free;
	}

	/** The name of a sport type with its detail type (swim style, indoor or outdoor); the type names it. */
	public static int getSportNameResId(int type, int swimType) {
		return getSportNameResId(type);
	}

	/** Fastest believable speed in km/h of a sport type: cycling, skiing, ice and snow, driving go faster. */
	private static double maxSpeed(int sportType) {
		switch (sportType) {
		case 7: case 11: case 12: return 80;
		case 14: return 200;
		default: return 30;
		}
	}

	/** A speed reading (km/h) passes while the user moves at a believable speed; the first minute always passes. */
	public static boolean checkStationary(int sportType, double speed, int seconds) {
		return seconds < 60 || (speed > 0 && speed <= maxSpeed(sportType));
	}

	/** A sport counts when it lasted at least a minute at a believable average speed (km/h). */
	public static boolean isValidSport(int sportType, double avgSpeed, int seconds) {
		return seconds >= 60 && avgSpeed <= maxSpeed(sportType);
	}

	/** A saved record earns coins under the same rule as a finished sport. */
	public static boolean isQualified(int sportType, double rating, int total) {
		return isValidSport(sportType, rating, total);
	}
	/** The key a record's pending share is kept under: its start time, trimmed. */
	public static String normalizeKey(String startTime) {
		return startTime == null ? "" : startTime.trim();
	}

	/**
	 * Hands a saved record on to QQ Health (a partner service that is not rebuilt here): the record's
	 * pending mark in "qq_health_sprots" is cleared and the caller updates its upload button.
	 */
	public static void submitSportRecord(Context context, int sportType, int editDistance, String startTime,
			String key, int uid, com.valroto.exercise.api.SportingCallback callback) {
		context.getSharedPreferences("qq_health_sprots", Context.MODE_PRIVATE).edit().remove(key).commit();
		callback.updateVisibility();
	}

	/**
	 * Queues a finished session for the QQ Health report (sport type, goal, start in seconds): with
	 * a QQ sign-in and a sport it takes (types 0, 1 and 6), the start time is kept under itself in
	 * "qq_health_sprots", the mark that the run's detail screen reports from, as a run saved
	 * offline is. QQ Health itself is a sign-in service that is not rebuilt. Then tells the
	 * callback, if any.
	 */
	public static void recordSportGoal(Context context, int sportType, int goal, String startTime,
			String startSeconds, int uid, Runnable done) {
		String authMode = context.getSharedPreferences("user_login_info", Context.MODE_PRIVATE)
				.getString("weibotype", "");
		if (authMode.equals("qqzone") && (sportType == 0 || sportType == 1 || sportType == 6)) {
			context.getSharedPreferences("qq_health_sprots", Context.MODE_PRIVATE).edit()
					.putString(startTime, startTime).commit();
		}
		if (done != null) {
			done.run();
		}
	}
}
