// Stand-in for the Sina Weibo SDK's access token with its secret (relocated package).
package oauth;

public class OAuthConsumer extends OAuthToken {
    private final String secret;

    public OAuthConsumer(String token, String secret) {
        super(token);
        this.secret = secret;
    }

    public String getSecret() {
        return secret;
    }
}
