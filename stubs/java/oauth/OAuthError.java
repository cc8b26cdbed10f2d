// Stand-in for the Sina Weibo SDK's sign-in dialog error (relocated package).
package oauth;

public class OAuthError extends Exception {
    public OAuthError(String message) {
        super(message);
    }
}
