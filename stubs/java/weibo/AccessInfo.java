// Stand-in for the Sina Weibo SDK's stored account (relocated package): uid, token, app secret
// and user name.
package weibo;

public class AccessInfo {
    private String uid;
    private String accessToken;
    private String appKey;
    private String userName;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getToken() {
        return accessToken;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSecret() {
        return appKey;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /** The access token, the key of the account's token pair. */
    public String getKey() {
        return accessToken;
    }
}
