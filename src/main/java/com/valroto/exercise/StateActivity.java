/*
 * onCreateView puts two hand-inflated pages in a pager and reads the city code from the "sports"
 * preferences. It then starts the weather, air quality and record loads, and handler writes
 * incoming results into the weather page's views. The calorie page's two fields each have a text
 * watcher, one forward and one reverse. The user is asked to turn on GPS when that provider is
 * off. A static locating flag, independent of the fragment, records whether a screen is waiting
 * for a first location fix.
 */
package com.valroto.exercise;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.pedometer.SportTaskDetail;

import app.model.AirQualityInfo;
import app.model.WeatherInfo;
import database.RecordDatabase;

/**
 * The state page, in two tabs: the city's weather and air quality with the number of the user's
 * sessions (all pages fetched into the local record store), and the calorie converter between
 * minutes of the chosen sport ("sport_state_<uid>" typeId) and kilocalories.
 */
public class StateActivity extends Fragment implements View.OnClickListener {
	/** Kilocalories per minute of each sport type id. */
	private static final double[] RATES = { 4, 10, 7, 8, 5, 6, 7, 6, 7, 5, 4, 6 };

	SportsApp sportsApp;
	SharedPreferences statePrefs;
	EditText amountEdit;
	EditText totalEdit;
	int syncCount = 0;
	int ratePerUnit;
	RecordDatabase recordDb;
	boolean loadFinished = false;
	int recordPage = 0;
	int recordFilter = 0;
	/**
	 * Counts the sessions stored through insertRecord; it is shown only when message 20141106
	 * arrives.
	 */
	int recordCount = 0;
	String cityCode;
	View leftTab;
	View rightTab;
	ViewPager pager;
	TextView weatherText, aqiText, recordsText;

	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A message can arrive after the fragment has left its activity; it is then dropped
			// instead of touching the views.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 20131216:
				// Each case casts msg.obj to its own type, so every sender must pair its what with
				// the matching object.
				WeatherInfo weather = (WeatherInfo) msg.obj;
				// Shows the weather, then temp2~temp1: "Sunny", temp2 "3" and temp1 "12" read
				// "Sunny 3~12".
				weatherText.setText(weather.weather + " " + weather.temp2 + "~" + weather.temp1);
				break;
			case 201312122:
				AirQualityInfo air = (AirQualityInfo) msg.obj;
				aqiText.setText(air.getQuality() + " " + air.getAqi());
				break;
			case 201312123:
				// This what carries no object and shows the no-data text instead.
				aqiText.setText(R.string.state_aqi_none);
				break;
			case 20141106:
				recordsText.setText(String.valueOf(recordCount));
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		sportsApp = (SportsApp) getActivity().getApplication();
		View view = inflater.inflate(R.layout.state_fragment, container, false);
		leftTab = view.findViewById(R.id.state_tab_weather);
		rightTab = view.findViewById(R.id.state_tab_calorie);
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);
		// Both pages are inflated once with no parent. The adapter adds and removes these same two
		// views rather than building new ones.
		final View weatherPage = inflater.inflate(R.layout.state_weather_page, null);
		final View caloriePage = inflater.inflate(R.layout.state_calorie_page, null);
		weatherText = (TextView) weatherPage.findViewById(R.id.state_weather);
		aqiText = (TextView) weatherPage.findViewById(R.id.state_aqi);
		recordsText = (TextView) weatherPage.findViewById(R.id.state_records);
		amountEdit = (EditText) caloriePage.findViewById(R.id.state_amount);
		totalEdit = (EditText) caloriePage.findViewById(R.id.state_total);
		amountEdit.addTextChangedListener(new ForwardAmountWatcher(this));
		totalEdit.addTextChangedListener(new ReverseAmountWatcher(this));
		pager = (ViewPager) view.findViewById(R.id.state_pager);
		pager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return 2;
			}

			public boolean isViewFromObject(View v, Object o) {
				return v == o;
			}

			public Object instantiateItem(ViewGroup parent, int position) {
				View page = position == 0 ? weatherPage : caloriePage;
				parent.addView(page);
				return page;
			}

			public void destroyItem(ViewGroup parent, int position, Object page) {
				parent.removeView((View) page);
			}
		});
		pager.setOnPageChangeListener(new TabPageChangeListener2(this));

		SharedPreferences sports = getActivity().getSharedPreferences("sports", Context.MODE_PRIVATE);
		// The city code falls back to the saved city name, then to an empty string when neither
		// was saved.
		cityCode = sports.getString("citycode", sports.getString("cityname", ""));
		new CityInfoActivity(this).loadWeather();
		new Thread(new AirQualityTask(this)).start();
		// The air quality and record loads each get their own thread, so the three loads run at
		// once.
		new Thread(new RecordLoaderTask(this)).start();
		LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		// A null LocationManager skips the prompt.
		if (lm != null && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			new AlertDialog.Builder(getActivity()).setMessage(R.string.dashboard_open_gps)
					.setPositiveButton(R.string.confirm, new LocationSettingsClickListener(this))
					.setNegativeButton(R.string.cancel, new DismissClickListener3(this)).show();
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// Any view other than leftTab, in practice rightTab, opens the calorie page.
		pager.setCurrentItem(v == leftTab ? 0 : 1);
	}

	double getRatePerUnit(int typeId, int typeDetailId) {
		// A type id outside 0..11 falls back to the rate of type 1: getRatePerUnit(3, 0) gives 8
		// and getRatePerUnit(20, 0) gives 10. typeDetailId is not used.
		return typeId >= 0 && typeId < RATES.length ? RATES[typeId] : RATES[1];
	}

	/** A session of the user from the server, kept in the local record store. */
	void insertRecord(SportTaskDetail task) {
		// recordDb must be set before the first call; recordCount rises by one per insert.
		recordDb.insertTask(task);
		recordCount++;
	}

	/** 1 while a screen's location request waits for its first fix, else 0. */
	private static int locatingState;

	public static void startLocating() {
		// The flag is static, so every screen shares it and the last call wins.
		locatingState = 1;
	}

	public static int getLocatingState() {
		return locatingState;
	}

	public static void stopLocating() {
		locatingState = 0;
	}

	/** A page that located leaves the screen: a wait for its first fix ends. */
	public static void onHostPause() {
		// Pausing always clears the flag, whether or not a fix was awaited.
		stopLocating();
	}
}
