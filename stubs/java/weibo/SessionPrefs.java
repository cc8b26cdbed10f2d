// Stand-in for the Sina Weibo SDK's token keeper (relocated package), kept in shared preferences.
package weibo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes each value as a string under its own key in one private preferences file, committing
 * synchronously.
 */
public class SessionPrefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("weibo_session", Context.MODE_PRIVATE);
    }

    public static void saveAccessToken(Context context, String token) {
        prefs(context).edit().putString("access_token", token).commit();
    }

    public static String getAccessToken(Context context) {
        return prefs(context).getString("access_token", "");
    }

    public static void saveExpiresIn(Context context, String expiresIn) {
        prefs(context).edit().putString("expires_in", expiresIn).commit();
    }

    public static void saveRemindIn(Context context, String remindIn) {
        prefs(context).edit().putString("remind_in", remindIn).commit();
    }

    public static void saveUid(Context context, String uid) {
        prefs(context).edit().putString("uid", uid).commit();
    }
}
