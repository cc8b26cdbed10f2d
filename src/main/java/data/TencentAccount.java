/*
 * A plain holder for one signed-in account. AccountDao fills it from a tencent_account row and
 * reads it back when writing a row. Each column maps to one field, and the setters do no checks.
 */
package data;

public class TencentAccount
{
	private String openId;
	private String account;
	private String nickName;
	private String accessToken;
	/**
	 * Kept as text, as the expires_in column is.
	 */
	private String expiresIn;
	private String authOpenId;
	private String openKey;

	public String getOpenId()
	{
		return openId;
	}

	public void setOpenId(String openId)
	{
		this.openId = openId;
	}

	public String getAccount()
	{
		return account;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}

	public String getNickName()
	{
		return nickName;
	}

	public void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public void setAccessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}

	public String getExpiresIn()
	{
		return expiresIn;
	}

	public void setExpiresIn(String expiresIn)
	{
		this.expiresIn = expiresIn;
	}

	public String getAuthOpenId()
	{
		return authOpenId;
	}

	public void setAuthOpenId(String authOpenId)
	{
		this.authOpenId = authOpenId;
	}

	public String getOpenKey()
	{
		return openKey;
	}

	public void setOpenKey(String openKey)
	{
		this.openKey = openKey;
	}

	/**
	 * Stored in the app_key column, like the fields above.
	 */
	private String appKey;

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
}
