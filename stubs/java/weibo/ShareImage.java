// Stand-in for the Sina Weibo SDK's app key and secret pair (relocated package).
package weibo;

public class ShareImage {
    private final String key;
    private final String secret;

    public ShareImage(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }
}
