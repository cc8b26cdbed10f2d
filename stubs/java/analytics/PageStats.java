// Stand-in for the relocated Umeng page statistics (analytics.PageStats): hands on to the Umeng
// stand-in.
package analytics;

import com.umeng.analytics.MobclickAgent;

public class PageStats {
    public static void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }
}
