// Stand-in for the QQ open SDK's session token, under the second relocated name the code uses.
package qqauth;

public class AuthToken extends auth.AuthToken {
    public AuthToken(String openId, String accessToken) {
        super(openId, accessToken);
    }
}
