package model;

/** One award of coins: its kind (2 the day's bonus, 3 a run, 4 a share), the coins and when. */
public class CoinRecord
{
	public int id;
	public int type;
	public int coins;
	public long addTime;
}
