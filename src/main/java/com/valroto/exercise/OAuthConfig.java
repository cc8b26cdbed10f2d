/*
 * Holds constant settings for QQ, JD and Sina Weibo sign-in, the preference names and keys under
 * which their tokens, open ids and times are stored, and mutable static fields for the sign-in
 * under way. Every member is static, so the mutable fields are shared across the whole process and
 * each sign-in overwrites what the previous one left.
 */
package com.valroto.exercise;

/**
 * The third-party sign-in settings (application keys are placeholders: the sign-in services are
 * stand-ins), the preference names and keys the tokens are kept under, and the values of the
 * sign-in in progress.
 */
public class OAuthConfig {
	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	public static final String JD_APP_KEY = "YOUR_JD_APP_KEY";
	public static final String JD_APP_SECRET = "YOUR_JD_APP_SECRET";
	public static final String JD_REDIRECT_URI = "http://app.example/jd/callback";
	public static final String SINA_TOKEN_INFO_URL = "https://api.weibo.com/oauth2/get_token_info";

	public static final String OPEN_ID_KEY = "open_id";
	public static final String TIME_KEY = "time";
	public static final String JDY_TOKEN_PREF = "jdy_token";
	public static final String JDY_TOKEN_KEY = "token";
	public static final String QZONE_TOKEN_PREF = "qzone_token";
	/**
	 * Each _ALT constant holds the same string as its plain twin, so reading through either finds
	 * the same preference or key.
	 */
	public static final String QZONE_TOKEN_PREF_ALT = "qzone_token";
	public static final String QZONE_TOKEN_KEY = "token";
	public static final String QZONE_TOKEN_KEY_ALT = "token";
	public static final String QZONE_OPENID_KEY = "open_id";
	public static final String QZONE_OPEN_ID_KEY_ALT = "open_id";
	public static final String QZONE_TIME_KEY = "time";
	public static final String QZONE_TIME_KEY_ALT = "time";
	public static final String TENCENT_TOKEN_PREF = "tencent_token";
	public static final String TENCENT_TIME_KEY = "time";

	/* The sign-in in progress. */
	public static String jdUid = "";
	public static String jdUserNick = "";
	public static String jdExpiresIn = "";
	public static String jdAccessToken = "";
	/**
	 * Every mutable field from jdUid on starts as an empty string rather than null, so a read
	 * before any sign-in gets an empty value, not a null.
	 */
	public static String QZONE_ACCOUNT = "";
	public static String QZONE_OPENID = "";
	public static String QZONE_TOKEN = "";
	public static String QZONE_TOKEN_VALUE = "";
	public static String QZONE_ACCESS_TOKEN = "";
	public static String QZONE_TOKEN_CACHE = "";
	public static String QZONE_OPEN_ID_CACHE = "";
	public static String QZONE_ACCESS_TOKEN_KEY = "";
	public static String QZONE_EXPIRES_IN_KEY = "";
	public static String TENCENT_OPEN_ID_CACHE = "";
	public static String nickname = "";
}
