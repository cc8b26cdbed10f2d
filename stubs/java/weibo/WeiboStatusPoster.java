// Stand-in for the Sina Weibo SDK's status poster (relocated package): it stores the account it is
// given and posts a status update through the client.
package weibo;

import android.content.Context;

import oauth.OAuthClient;
import oauth.OAuthConsumer;
import oauth.OAuthException;
import oauth.OAuthParams;
import sina.AccessInfoStore;

public class WeiboStatusPoster {
    private final Context context;
    private AccessInfo accessInfo;

    public WeiboStatusPoster(Context context) {
        this.context = context;
    }

    public OAuthClient getClient() {
        return OAuthClient.getInstance();
    }

    public void init() {
    }

    public void setAccessInfo(AccessInfo accessInfo) {
        this.accessInfo = accessInfo;
        AccessInfoStore.save(context, accessInfo);
    }

    /** Returns whether the post was accepted. */
    public boolean share() {
        OAuthParams params = new OAuthParams();
        params.add("access_token", accessInfo.getToken());
        try {
            getClient().request(context, OAuthClient.SERVER_URL + "statuses/update.json", params, "POST",
                    new OAuthConsumer(accessInfo.getToken(), accessInfo.getSecret()));
            return true;
        } catch (OAuthException e) {
            return false;
        }
    }
}
