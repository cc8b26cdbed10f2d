/*
 * Pairs a times string with an int index, both set and read without checks.
 */
package order;

public class RecordIndex
{
	private String times;
	private int index;

	public String getTimes()
	{
		return times;
	}

	public void setTimes(String times)
	{
		this.times = times;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}
}
