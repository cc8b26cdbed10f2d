// Stand-in for the QQ open SDK's session token (relocated package).
package auth;

public class AuthToken {
    private final String openId;
    private final String accessToken;

    public AuthToken(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
