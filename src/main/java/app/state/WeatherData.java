package app.state;

/**
 * The day's weather that SportsApp.getGaodeWeather hands to a handler (message 20131212): the
 * temperature range and a description.
 */
public class WeatherData {
	private final String minTemperature;
	private final String maxTemperature;
	private final String description;

	public WeatherData(String minTemperature, String maxTemperature, String description) {
		this.minTemperature = minTemperature;
		this.maxTemperature = maxTemperature;
		this.description = description;
	}

	public String getMinTemperature() {
		return minTemperature;
	}

	public String getMaxTemperature() {
		return maxTemperature;
	}

	public String getDescription() {
		return description;
	}

	/** The text the watch shows: "sunny 10~20". */
	@Override
	public String toString() {
		return description + " " + minTemperature + "~" + maxTemperature;
	}
}
