// Stand-in for the Tencent Weibo SDK's sign-in and user API (relocated package). Its authorize
// URL is the redirect that a finished sign-in leads to, carrying a fixed test account in the
// fragment (access_token, expires_in, openid, openkey); getUserInfo answers with that account.
package share;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareAuthHelper {
    public static final String REDIRECT_URL = "http://localhost/tencent-weibo-auth";
    public static final String TEST_OPEN_ID = "txwb-test-openid";
    private static final ShareAuthHelper INSTANCE = new ShareAuthHelper();
    private String accessToken;
    private String appKey;
    private String openId;
    private String openKey;

    public static ShareAuthHelper getInstance() {
        return INSTANCE;
    }

    public String getAuthorizeUrl() {
        return REDIRECT_URL + "#access_token=txwb-test-token&expires_in=1209600&openid=" + TEST_OPEN_ID
                + "&openkey=txwb-test-openkey";
    }

    public String getUserInfo() {
        try {
            JSONObject user = new JSONObject().put("openid", openId == null ? TEST_OPEN_ID : openId)
                    .put("name", "txwb_tester").put("nick", "Tencent Weibo Tester").put("birth_year", "1990")
                    .put("birth_month", "3").put("birth_day", "7").put("sex", 1);
            return new JSONObject().put("ret", 0).put("data", user).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOpenKey(String openKey) {
        this.openKey = openKey;
    }

    /** Posts a weibo with a picture as the account set: ret 0, or ret 3 when no account is set. */
    public String addPic(String content, String clientIp, String picPath) {
        try {
            if (accessToken == null || openId == null) {
                return new JSONObject().put("ret", 3).put("msg", "no account").toString();
            }
            return new JSONObject().put("ret", 0).put("msg", "ok")
                    .put("data", new JSONObject().put("text", content).put("pic", picPath)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
