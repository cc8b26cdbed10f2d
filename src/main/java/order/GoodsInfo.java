/*
 * Holds one purchased goods line with its buyer, order number and prices; most accessors pass a
 * field through, while getBody and getPrice take their results from other fields.
 */
package order;

public class GoodsInfo
{
	private int id;
	private int uid;
	private int goodsId;
	private String orderNo;
	private String goodsName;
	private int goodsPrice;
	private int goodsXjPrice;
	private int goodsNum;
	private String userName;
	private String body;
	private String price;
	private int count;
	private int goldCoins;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getUid()
	{
		return uid;
	}

	public void setUid(int uid)
	{
		this.uid = uid;
	}

	public int getGoodsId()
	{
		return goodsId;
	}

	public void setGoodsId(int goodsId)
	{
		this.goodsId = goodsId;
	}

	public String getOrderNo()
	{
		return orderNo;
	}

	public void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}

	public String getGoodsName()
	{
		return goodsName;
	}

	public void setGoodsName(String goodsName)
	{
		this.goodsName = goodsName;
	}

	public int getGoodsPrice()
	{
		return goodsPrice;
	}

	public void setGoodsPrice(int goodsPrice)
	{
		this.goodsPrice = goodsPrice;
	}

	public int getGoodsXjPrice()
	{
		return goodsXjPrice;
	}

	public void setGoodsXjPrice(int goodsXjPrice)
	{
		this.goodsXjPrice = goodsXjPrice;
	}

	public int getGoodsNum()
	{
		return goodsNum;
	}

	public void setGoodsNum(int goodsNum)
	{
		this.goodsNum = goodsNum;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	/**
	 * Falls back to goodsName while body is null, so a line with only a name still has a body:
	 * body null and goodsName "Shoes" returns "Shoes". An empty body is not null and is returned
	 * as is.
	 */
	public String getBody()
	{
		return body != null ? body : goodsName;
	}

	public void setBody(String body)
	{
		this.body = body;
	}

	/** The sale price (goods_xjprice) in fen. */
	public int getPrice()
	{
		return goodsXjPrice;
	}

	/**
	 * getPrice and setPrice work on different fields: this writes the String price, while getPrice
	 * returns the int goodsXjPrice, so the sale price is set through setGoodsXjPrice.
	 */
	public void setPrice(String price)
	{
		this.price = price;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public int getGoldCoins()
	{
		return goldCoins;
	}

	public void setGoldCoins(int goldCoins)
	{
		this.goldCoins = goldCoins;
	}
}
