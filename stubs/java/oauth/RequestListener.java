// Stand-in for the Sina Weibo SDK's API request listener (relocated package).
package oauth;

public interface RequestListener {
    void onComplete(String response);

    void onFailure(OAuthException exception);
}
