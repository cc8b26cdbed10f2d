// Stand-in for the Sina Weibo SDK's stored account, under the second relocated name the code uses.
package sina;

public class AccessInfo extends weibo.AccessInfo {
}
