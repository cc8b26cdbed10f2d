package com.valroto.exercise;

/**
 * Fetches the weather of the state page's city code (CityWeatherTask) for that page.
 */
class CityInfoActivity {
	final StateActivity activity;

	CityInfoActivity(StateActivity activity) {
		this.activity = activity;
	}

	void loadWeather() {
		new Thread(new CityWeatherTask(this)).start();
	}
}
