/*
 * Public weather fields; getGaodeWeather passes temp2 as the minimum, temp1 as the maximum.
 */
package app.model;

public class WeatherInfo
{
	public String info;
	public String imageUrl;
	public String highTemp;
	public String lowTemp;
	public String weather;
	public String temp1;
	public String temp2;
}
