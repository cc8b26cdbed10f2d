// Stand-in for the Sina Weibo SDK's token (relocated package).
package oauth;

public class OAuthToken {
    private final String token;

    public OAuthToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
