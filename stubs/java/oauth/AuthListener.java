// Stand-in for the Sina Weibo SDK's sign-in listener (relocated package).
package oauth;

import android.os.Bundle;

public interface AuthListener {
    void onComplete(Bundle values);

    void onError(OAuthError error);

    void onException(OAuthException exception);

    void onCancel();
}
