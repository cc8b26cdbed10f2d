// Stand-in for the Sina Weibo SDK's checked exception (relocated package).
package oauth;

public class OAuthException extends Exception {
    public OAuthException(String message) {
        super(message);
    }
}
