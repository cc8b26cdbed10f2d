// Stand-in for the Umeng analytics agent's page calls, under a second relocated name: they record
// nothing.
package analytics;

import com.umeng.analytics.MobclickAgent;

public class PageStats extends MobclickAgent {
}
