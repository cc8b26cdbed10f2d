/*
 * Hosts a new SportsFragment in MainFragmentActivity for a signed-in user whose AppServer reports
 * weather for beijing, the city saved in the "sports" preferences. Binding to FirstStepService is
 * answered with a LocalBinder around a Robolectric-built service, so the fragment's bind call gets
 * that service. The tests check the weather text, steps from a handler message and a promotion
 * flag. They also check that the sport picker and countdown start SportingMapActivity, that the
 * message button opens FoxSportsState, and that the location settings are offered when GPS is off.
 */
package com.valroto.exercise.newversion.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.valroto.exercise.FoxSportsState;
import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.map.SportingMapActivity;
import com.valroto.exercise.newversion.FirstStepService;
import com.valroto.exercise.newversion.LocalBinder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The sports dashboard: steps, weather and air quality, the sport picker, the countdown start. */
@RunWith(RobolectricTestRunner.class)
public class SportsFragmentTest {
	private SignedIn signedIn;
	private MainFragmentActivity main;
	private SportsFragment page;

	@Before
	public void open() throws Exception {
		signedIn = SignedIn.start();
		// Gives the server beijing's weather; the 20 and 8 reappear as the 8°~20° text below, and
		// the 42 is not checked.
		signedIn.server.setWeather("beijing", "sunny", 20, 8, 42);
		signedIn.app.getSharedPreferences("sports", Context.MODE_PRIVATE).edit().putString("cityname", "beijing").commit();
		// Robolectric returns this binder for bindService calls naming FirstStepService, so the
		// fragment is bound to a created service.
		shadowOf(signedIn.app).setComponentNameAndServiceForBindService(new ComponentName(signedIn.app, FirstStepService.class),
				new LocalBinder(Robolectric.buildService(FirstStepService.class).create().get()));
		main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		page = new SportsFragment();
		main.getSupportFragmentManager().beginTransaction().replace(com.valroto.exercise.R.id.main_content, page).commit();
		// executePendingTransactions attaches the fragment at once, and idling runs whatever its
		// start posted.
		main.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void close() {
		signedIn.stop();
	}

	@Test
	public void showsTheWeatherAndTodaysSteps() throws Exception {
		SignedIn.await(() -> page.weatherText.getText().length() > 0);
		assertEquals("8\u00b0~20\u00b0", page.temperatureText.getText().toString());
		assertEquals("\u5929\u6c14 : sunny", page.weatherText.getText().toString());
		// Message 122 with 4520 as arg1 goes to the fragment's handler, and the dashboard then
		// shows 4520 steps.
		page.resultHandler.obtainMessage(122, 4520, 0).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("4520", ((TextView) page.getView().findViewById(com.valroto.exercise.R.id.dashboard_steps)).getText().toString());

		// sessions up to today put today inside the promotion's dates
		String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
		com.valroto.exercise.api.ApiClient.uploadSportTask(0, signedIn.app.getSessionId(), 1, 0, 0, now, 1200, 3.2, 200, 9.6, 0, "",
				4000, 0, "serial", "mark");
		page.refreshData();
		// refreshData reads the server again off the main thread, so the wait polls appPrefs until
		// the ExternalActivi flag is set.
		SignedIn.await(() -> page.appPrefs.getBoolean("ExternalActivi", false));
	}

	@Test
	public void theChosenSportStartsAfterTheCountdownAndTheMessageButtonOpensTheMessageCentre() throws Exception {
		LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// A djs_time of 1 keeps the countdown short enough for three seconds of looper time to
		// cover it.
		signedIn.app.getSharedPreferences("save_djs", Context.MODE_PRIVATE).edit().putInt("djs_time", 1).commit();
		page.getView().findViewById(com.valroto.exercise.R.id.dashboard_sports_icon).performClick();
		// Position 2 in the sport list is saved as typeId 6, checked after the run screen starts.
		new SportsItemClickListener(page).onItemClick(null, null, 2, 2);
		// Drains the activities started so far so the next one read is the run screen.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}

		page.getView().findViewById(com.valroto.exercise.R.id.dashboard_start).performClick();
		// The OK button of the start dialog begins the countdown.
		ShadowDialog.getLatestDialog().findViewById(com.valroto.exercise.R.id.dashboard_start_ok).performClick();
		// the countdown starts from a thread: its one second is counted once it shows
		SignedIn.await(() -> page.countdownLayout.getVisibility() == android.view.View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		Intent run = shadowOf(main).getNextStartedActivity();
		assertEquals(SportingMapActivity.class.getName(), run.getComponent().getClassName());
		int uid = signedIn.app.getSportUser().getUid();
		assertEquals(6, signedIn.app.getSharedPreferences("sport_state_" + uid, Context.MODE_PRIVATE).getInt("typeId", -1));

		// With LoginNet set, the message button opens FoxSportsState.
		signedIn.app.LoginNet = true;
		page.getView().findViewById(com.valroto.exercise.R.id.dashboard_message).performClick();
		assertEquals(FoxSportsState.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutGpsTheStartOffersTheLocationSettings() {
		LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		page.getView().findViewById(com.valroto.exercise.R.id.dashboard_start).performClick();
		// With GPS off, the start shows an alert whose positive button leads to the location
		// settings.
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(main).getNextStartedActivity();
		// Other activities may have been started earlier, so the queue is searched for the
		// settings intent.
		while (settings != null && !android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(settings.getAction())) {
			settings = shadowOf(main).getNextStartedActivity();
		}
		assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
	}
}
