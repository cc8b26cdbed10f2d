// Stand-in for the Sina Weibo SDK's asynchronous request runner (relocated package): the request
// runs on its own thread and its answer goes to the listener.
package oauth;

import android.content.Context;

public class OAuthRequest {
    private final OAuthClient client;

    public OAuthRequest(OAuthClient client) {
        this.client = client;
    }

    public void request(Context context, String url, OAuthParams params, String method, RequestListener listener) {
        new Thread(() -> {
            try {
                listener.onComplete(client.request(context, url, params, method, client.getToken()));
            } catch (OAuthException e) {
                listener.onFailure(e);
            }
        }).start();
    }
}
