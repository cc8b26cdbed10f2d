// Stand-in for the relocated Umeng analytics agent that the app calls as analytics.Analytics:
// the page and session calls hand on to the Umeng stand-in; events are recorded nowhere.
package analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class Analytics {
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void resumeSession(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void pauseSession(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    public static void startPage(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void endPage(String page) {
        MobclickAgent.onPageEnd(page);
    }

    public static void onEvent(Context context, String event) {
    }

    public static void onEvent(Context context, String event, String label) {
    }

    public static void onEventValue(Context context, String event, String value) {
    }

    public static void trackEvent(Context context, String event) {
    }

    public static void recordEvent(Context context, String event) {
    }
}
