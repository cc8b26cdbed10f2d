/*
 * Totals a user's training: time, session count and day count as ints and calories as a double;
 * the class only stores these and computes none of them.
 */
package order;

public class TrainCount
{
	private int trainTime;
	private double trainCalorie;
	private int countNum;
	private int countDay;

	public int getTrainTime()
	{
		return trainTime;
	}

	public void setTrainTime(int trainTime)
	{
		this.trainTime = trainTime;
	}

	public double getTrainCalorie()
	{
		return trainCalorie;
	}

	public void setTrainCalorie(double trainCalorie)
	{
		this.trainCalorie = trainCalorie;
	}

	public int getCountNum()
	{
		return countNum;
	}

	public void setCountNum(int countNum)
	{
		this.countNum = countNum;
	}

	public int getCountDay()
	{
		return countDay;
	}

	public void setCountDay(int countDay)
	{
		this.countDay = countDay;
	}
}
