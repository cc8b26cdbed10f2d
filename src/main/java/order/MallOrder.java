package order;

/** A night-run order: the order (GoodsOrder) with the goods under the names its reply uses (mls). */
public class MallOrder extends GoodsOrder
{
	public int getMlsId()
	{
		return getGoodsId();
	}

	public void setMlsId(int mlsId)
	{
		setGoodsId(mlsId);
	}

	public String getMlsName()
	{
		return getGoodsName();
	}

	public void setMlsName(String mlsName)
	{
		setGoodsName(mlsName);
	}

	public int getMlsPrice()
	{
		return getGoodsPrice();
	}

	public void setMlsPrice(int mlsPrice)
	{
		setGoodsPrice(mlsPrice);
	}
}
