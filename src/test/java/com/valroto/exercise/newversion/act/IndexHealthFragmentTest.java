/*
 * Signs in, opens MainFragmentActivity and picks the third menu row so that IndexHealthFragment
 * becomes currentPage. After the activities started while the main screen opened are drained, each
 * tile click must start the activity checked next. The finally block stops SignedIn even when an
 * assertion fails.
 */
package com.valroto.exercise.newversion.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.example.xinlv.XinlvActivity;
import com.valroto.exercise.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The health row of the main screen's menu: its two tiles open the sleep monitor and the heart-rate test. */
@RunWith(RobolectricTestRunner.class)
public class IndexHealthFragmentTest {

    @Test
    public void theHealthPageOpensTheSleepMonitorAndTheHeartRateTest() throws Exception {
        SignedIn signedIn = SignedIn.start();
        try {
            MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
            ListView menu = (ListView) main.findViewById(R.id.menu_list);
            // Position 2 is the third row; null is passed as the row view.
            menu.performItemClick(null, 2, 2);
            // Idling the looper lets the page switch finish before currentPage is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = main.currentPage;
            assertTrue(page instanceof IndexHealthFragment);
            // Empties the queue of activities started while the main screen opened, so each later
            // getNextStartedActivity returns the Intent of the tile just clicked.
            while (shadowOf(main).getNextStartedActivity() != null) {
            }

            page.getView().findViewById(R.id.sleep_layout).performClick();
            assertEquals(SleepMainActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            page.getView().findViewById(R.id.xinlv_layout).performClick();
            assertEquals(XinlvActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            signedIn.stop();
        }
    }
}
