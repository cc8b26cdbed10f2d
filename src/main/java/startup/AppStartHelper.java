package startup;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers, in the preferences "app_start", whether the app ran before and its channel. */
public class AppStartHelper {

	/** True until the first call on this install. */
	public static boolean isFirstStart(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_start", Context.MODE_PRIVATE);
		boolean first = prefs.getBoolean("first_start", true);
		if (first) {
			prefs.edit().putBoolean("first_start", false).commit();
		}
		return first;
	}

	public static void saveChannel(Context context, String channel) {
		context.getSharedPreferences("app_start", Context.MODE_PRIVATE).edit().putString("channel", channel).commit();
	}
}
