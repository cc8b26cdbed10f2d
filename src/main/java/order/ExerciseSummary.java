/*
 * Holds a start and an end date as unparsed strings; nothing checks their format or their order.
 */
package order;

public class ExerciseSummary
{
	private String startDate;
	private String endDate;

	public String getStartDate()
	{
		return startDate;
	}

	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}

	public String getEndDate()
	{
		return endDate;
	}

	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}
}
