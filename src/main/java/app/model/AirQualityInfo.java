/*
 * Holds an air-quality reading as three strings, with no parsing or checks; each field is null
 * until its setter is called.
 */
package app.model;

public class AirQualityInfo
{
	private String quality;
	private String aqi;
	private String pm25;

	public String getQuality()
	{
		return quality;
	}

	public void setQuality(String quality)
	{
		this.quality = quality;
	}

	public String getAqi()
	{
		return aqi;
	}

	public void setAqi(String aqi)
	{
		this.aqi = aqi;
	}

	public String getPm25()
	{
		return pm25;
	}

	public void setPm25(String pm25)
	{
		this.pm25 = pm25;
	}
}
