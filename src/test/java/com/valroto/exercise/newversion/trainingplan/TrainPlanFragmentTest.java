/*
 * Uploads one training record, puts the training plan fragment into the main screen, then checks
 * the totals header, opening the plan's detail, and a pull-to-reload that fails. The session is
 * stopped in finally so that a failing assertion still shuts down its server.
 */
package com.valroto.exercise.newversion.trainingplan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;

import order.ExerciseItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The training plan list: my totals over the plans, a plan opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class TrainPlanFragmentTest {

	@Test
	public void showsMyTrainingTimeInHoursAndMinutesAndOpensAPlan() throws Exception {
		SignedIn signedIn = SignedIn.start();
		try {
			// 7384 is read as seconds: 7384 / 3600 gives 2 hours, and the remaining 184 s give 3
			// whole minutes, which are the 2 and 3 the header must show.
			ApiClient.uploadTrainRecord(signedIn.app.getSessionId(), 1, 7384, 120.5, "Core", "", 1, "", "", 0, "");
			MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
			final TrainPlanFragment page = new TrainPlanFragment();
			main.getSupportFragmentManager().beginTransaction().replace(com.valroto.exercise.R.id.main_content, page).commit();
			main.getSupportFragmentManager().executePendingTransactions();
			// The wait needs the adapter and the hours text, since both arrive only after the
			// server answers.
			SignedIn.await(() -> page.adapter != null && "2".equals(page.hoursText.getText().toString()));
			assertEquals("3", page.minutesText.getText().toString());
			assertEquals(1, page.planItems.size());

			page.listView.performItemClick(null, 1, 1);
			Intent detail = shadowOf(main).getNextStartedActivity();
			// Other activities may be started first, so intents are skipped until the plan
			// detail's intent is found.
			while (detail != null && !TrainPlanMainActivity.class.getName().equals(detail.getComponent().getClassName())) {
				detail = shadowOf(main).getNextStartedActivity();
			}
			assertEquals("Core", ((ExerciseItem) detail.getSerializableExtra("TrainPlanList")).getTrainName());

			// a pull to reload while the server is gone keeps the plans shown
			signedIn.server.stop();
			// The reload fails against the stopped server, and the one plan stays listed.
			SignedIn.pullToReload(page.refreshView);
			assertEquals(1, page.planItems.size());
		} finally {
			signedIn.stop();
		}
	}
}
