/*
 * Opens the state page inside MainFragmentActivity after seeding the server with a city's weather,
 * saving that city name in preferences and uploading two sport sessions. The tests check the
 * weather, air-quality and session-count texts, and the two-way converter between minutes and
 * total at the sport type's rate.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The state page: the city's weather and air quality, the user's sessions, the calorie converter. */
@RunWith(RobolectricTestRunner.class)
public class StateActivityTest {
	private SignedIn signedIn;
	private StateActivity page;

	@Before
	public void open() throws Exception {
		signedIn = SignedIn.start();
		// With these arguments the page shows "sunny 8~20" and an AQI of 42: the lower temperature
		// is printed first.
		signedIn.server.setWeather("beijing", "sunny", 20, 8, 42);
		signedIn.app.getSharedPreferences("sports", Context.MODE_PRIVATE).edit().putString("cityname", "beijing").commit();
		// Two sessions on different days, so the records text should read 2.
		for (int i = 0; i < 2; i++) {
			ApiClient.uploadSportTask(0, signedIn.app.getSessionId(), 1, 0, 0, "2026-01-0" + (i + 3) + " 07:00:00", 1200, 3.2,
					200, 9.6, 0, "", 4000, 0, "serial", "mark");
		}
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		main.showPage(StateActivity.class.getName());
		// showPage's work runs on the main looper; idling it makes currentPage the state page
		// before the cast.
		shadowOf(Looper.getMainLooper()).idle();
		page = (StateActivity) main.currentPage;
	}

	@After
	public void close() {
		signedIn.stop();
	}

	@Test
	public void showsTheCitysWeatherAirQualityAndStoresTheUsersSessions() throws Exception {
		SignedIn.await(() -> page.weatherText.getText().length() > 0 && page.aqiText.getText().length() > 0
				&& "2".equals(page.recordsText.getText().toString()));
		assertEquals("sunny 8~20", page.weatherText.getText().toString());
		assertEquals("\u7a7a\u6c14\u4f18 42", page.aqiText.getText().toString());
	}

	@Test
	public void theConverterMultipliesByTheSportsRateAndCapsAt200Minutes() {
		int uid = signedIn.app.getSportUser().getUid();
		// With typeId 1 the rate is 10 per minute, as the asserts show: 30 minutes gives 300.
		signedIn.app.getSharedPreferences("sport_state_" + uid, Context.MODE_PRIVATE).edit().putInt("typeId", 1).commit();
		page.amountEdit.setText("30");
		assertEquals("300", page.totalEdit.getText().toString());
		// 250 minutes is cut to the 200 cap, and the total follows as 200 × 10 = 2000.
		page.amountEdit.setText("250");
		assertEquals("200", page.amountEdit.getText().toString());
		assertEquals("2000", page.totalEdit.getText().toString());
		// Entering a total works backwards and rounds down: 95 / 10 gives 9 minutes.
		page.totalEdit.setText("95");
		assertEquals("9", page.amountEdit.getText().toString());
		// a total too long for an int is capped as well
		page.totalEdit.setText("99999999999");
		assertEquals("200", page.amountEdit.getText().toString());
	}
}
