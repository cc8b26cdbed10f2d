/*
 * Holds one payment reply: an int flag and a message, then the signing values appId, partnerId,
 * packageValue, prepayId, nonceStr, a time stamp and sign, all as strings passed through
 * unchanged.
 */
package order;

public class PayParams
{
	/**
	 * This class gives no flag value a meaning; it only stores the int.
	 */
	private int flag;
	private String msg;
	private String sign;
	private String appId;
	private String partnerId;
	private String packageValue;
	private String prepayId;
	private String nonceStr;
	private String timestamp;
	/**
	 * timestamp and timeStamp are two separate fields with their own accessors; filling one leaves
	 * the other null, so a reader must use the one its source set.
	 */
	private String timeStamp;

	public int getFlag()
	{
		return flag;
	}

	public void setFlag(int flag)
	{
		this.flag = flag;
	}

	public String getMsg()
	{
		return msg;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public String getSign()
	{
		return sign;
	}

	public void setSign(String sign)
	{
		this.sign = sign;
	}

	public String getAppId()
	{
		return appId;
	}

	public void setAppId(String appId)
	{
		this.appId = appId;
	}

	public String getPartnerId()
	{
		return partnerId;
	}

	public void setPartnerId(String partnerId)
	{
		this.partnerId = partnerId;
	}

	public String getPackageValue()
	{
		return packageValue;
	}

	public void setPackageValue(String packageValue)
	{
		this.packageValue = packageValue;
	}

	public String getPrepayId()
	{
		return prepayId;
	}

	public void setPrepayId(String prepayId)
	{
		this.prepayId = prepayId;
	}

	public String getNonceStr()
	{
		return nonceStr;
	}

	public void setNonceStr(String nonceStr)
	{
		this.nonceStr = nonceStr;
	}

	public String getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(String timestamp)
	{
		this.timestamp = timestamp;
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
