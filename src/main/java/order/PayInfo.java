package order;

import org.apache.http.NameValuePair;

public class PayInfo
{
	private NameValuePair sign;
	private int appId;
	private int partnerId;
	private int prepayId;
	private String packageValue;
	private String nonceStr;
	private String timeStamp;

	public NameValuePair getSign()
	{
		return sign;
	}

	public void setSign(NameValuePair sign)
	{
		this.sign = sign;
	}

	public int getAppId()
	{
		return appId;
	}

	public void setAppId(int appId)
	{
		this.appId = appId;
	}

	public int getPartnerId()
	{
		return partnerId;
	}

	public void setPartnerId(int partnerId)
	{
		this.partnerId = partnerId;
	}

	public int getPrepayId()
	{
		return prepayId;
	}

	public void setPrepayId(int prepayId)
	{
		this.prepayId = prepayId;
	}

	public String getPackageValue()
	{
		return packageValue;
	}

	public void setPackageValue(String packageValue)
	{
		this.packageValue = packageValue;
	}

	public String getNonceStr()
	{
		return nonceStr;
	}

	public void setNonceStr(String nonceStr)
	{
		this.nonceStr = nonceStr;
	}

	public String getTimeStamp()
	{
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp)
	{
		this.timeStamp = timeStamp;
	}
}
