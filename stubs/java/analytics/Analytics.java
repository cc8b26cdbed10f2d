// Stand-in for the Umeng analytics agent under the relocated name and method names the app uses:
// it records nothing.
package analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class Analytics extends MobclickAgent {
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void resumeSession(Context context) {
    }

    public static void pauseSession(Context context) {
    }

    public static void startPage(String page) {
    }

    public static void endPage(String page) {
    }

    public static void onEventValue(Context context, String eventId, String value) {
    }

    public static void recordEvent(Context context, String eventId) {
    }

    public static void trackEvent(Context context, String eventId) {
    }
}
