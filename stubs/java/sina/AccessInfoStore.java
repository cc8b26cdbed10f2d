// Stand-in for the Sina Weibo SDK's account store (relocated package), kept in shared preferences,
// and its network check.
package sina;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AccessInfoStore {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sina_access_info", Context.MODE_PRIVATE);
    }

    public static void save(Context context, weibo.AccessInfo info) {
        prefs(context).edit().putString("uid", info.getUid()).putString("token", info.getToken())
                .putString("secret", info.getSecret()).putString("user_name", info.getUserName()).commit();
    }

    /** The stored account, or null when there is none. */
    public static AccessInfo load(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("token")) {
            return null;
        }
        AccessInfo info = new AccessInfo();
        info.setUid(prefs.getString("uid", ""));
        info.setAccessToken(prefs.getString("token", ""));
        info.setAppKey(prefs.getString("secret", ""));
        info.setUserName(prefs.getString("user_name", ""));
        return info;
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().commit();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
