// Stand-in for the Sina Weibo SDK's client singleton used for sharing (relocated package).
package weibo;

public class ShareRequest {
    private static final ShareRequest INSTANCE = new ShareRequest();
    private ShareImage image;

    public static ShareRequest getInstance() {
        return INSTANCE;
    }

    public static String getShareType() {
        return "upload";
    }

    public void setImage(ShareImage image) {
        this.image = image;
    }
}
