/*
 * Runs a created FirstStepService behind the main screen. The shadow application answers
 * bindService for that component with a LocalBinder wrapping the service. A tap on the avatar
 * shows the dashboard and binds the service. The test checks that remoteService is that very
 * instance and that a steps change sent to progressListener shows as 4520 on the dashboard.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.widget.TextView;

import com.valroto.exercise.newversion.FirstStepService;
import com.valroto.exercise.newversion.LocalBinder;
import com.valroto.exercise.newversion.act.SignedIn;
import com.valroto.exercise.newversion.act.SportsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu's avatar opens the dashboard; the main screen binds the step service for it, whose steps then follow the service's count. */
@RunWith(RobolectricTestRunner.class)
public class MainStepServiceTest {

	@Test
	public void theDashboardShowsTheStepsThatTheBoundStepServiceReports() throws Exception {
		SignedIn signedIn = SignedIn.start();
		try {
			FirstStepService steps = Robolectric.buildService(FirstStepService.class).create().get();
			// The binding answer is registered before the activity is built, so any bind the
			// screen makes returns this binder.
			shadowOf(signedIn.app).setComponentNameAndServiceForBindService(
					new ComponentName(signedIn.app, FirstStepService.class), new LocalBinder(steps));
			MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
			main.findViewById(R.id.menu_avatar).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(steps, main.remoteService);
			main.progressListener.onStepsChanged(4520);
			shadowOf(Looper.getMainLooper()).idle();
			// The dashboard shows the reported count as plain digits.
			assertEquals("4520", ((TextView) main.currentPage.getView().findViewById(R.id.dashboard_steps)).getText().toString());
		} finally {
			// The signed-in state is stopped even when an assertion fails.
			signedIn.stop();
		}
	}
}
