// Stand-in for the QQ open SDK's user profile request, under the second relocated name the code
// uses.
package qqconnect;

import android.content.Context;

import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

import qqauth.AuthToken;

public class UserInfoRequest extends userinfo.UserInfoRequest {
    public UserInfoRequest(Context context, AuthToken token) {
        super(context, token);
    }

    public void request(IUiListener listener) {
        JSONObject answer = profile();
        handler.post(() -> listener.onComplete(answer));
    }
}
