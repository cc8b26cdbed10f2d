// Stand-in for the QQ open SDK's user profile request, under the second relocated name the code
// uses, with the obfuscated listener.
package qqconnect;

import android.content.Context;

import com.tencent.tauth.b_2;

import org.json.JSONObject;

import qqauth.AuthToken;

public class UserInfoRequest extends userinfo.UserInfoRequest {
    public UserInfoRequest(Context context, AuthToken token) {
        super(context, token);
    }

    public void request(b_2 listener) {
        JSONObject answer = profile();
        handler.post(() -> listener.a(answer));
    }
}
