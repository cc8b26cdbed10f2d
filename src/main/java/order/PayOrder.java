package order;

/**
 * An order as the pay screen keeps it: the order (GoodsOrder) with the goods under the names the
 * order-info reply uses (mls); that reply gives the name as a number.
 */
public class PayOrder extends GoodsOrder
{
	public int getMlsId()
	{
		return getGoodsId();
	}

	public void setMlsId(int mlsId)
	{
		setGoodsId(mlsId);
	}

	public int getMlsName()
	{
		return Integer.parseInt(getGoodsName());
	}

	public void setMlsName(int mlsName)
	{
		setGoodsName(String.valueOf(mlsName));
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
