// Stand-in for the QQ open SDK's user profile request (relocated package). It answers, on the
// main looper, with the profile of the fixed test identity that sign-in gave.
package userinfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

import auth.AuthToken;

public class UserInfoRequest {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final AuthToken token;

    public UserInfoRequest(Context context, AuthToken token) {
        this.token = token;
    }

    /** ret 0 is a good answer; a request without a signed-in token gets 100030 (sign in again). The avatar
     *  address is the user's own, made from the open id (nothing is served there). */
    protected JSONObject profile() {
        try {
            boolean signedIn = !"".equals(token.getOpenId());
            return new JSONObject().put("ret", signedIn ? 0 : 100030).put("nickname", signedIn ? "QQ Tester" : "")
                    .put("figureurl_qq_2", signedIn ? "http://qq.example/avatar/" + token.getOpenId() + "/100" : "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void getUserInfo(IUiListener listener) {
        JSONObject answer = profile();
        handler.post(() -> listener.onComplete(answer));
    }
}
