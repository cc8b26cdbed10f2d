/*
 * Checks the sport-type picker for user 7 with map type 0: tapping grid item 2 only shows the
 * confirmation dialog, and its OK starts SportingMapActivity, stores the type in two per-user
 * preference files and finishes the picker.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import app.model.UserDetail;
import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.map.SportingMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sport types 2 to 5 are confirmed before their map opens; the choice is kept for the map screen. */
@RunWith(RobolectricTestRunner.class)
public class FoxSportsTypeTest {

    @Test
    public void ballGamesAreConfirmedThenStartedOnTheBaiduMap() {
        SportsApp app = (SportsApp) RuntimeEnvironment.getApplication();
        UserDetail user = new UserDetail();
        user.setUid(7);
        app.setSportUser(user);
        // The map type is fixed before the picker starts so that the map screen it opens is the
        // one asserted below.
        app.mCurMapType = 0;
        FoxSportsType picker = Robolectric.buildActivity(FoxSportsType.class).setup().get();
        GridView grid = picker.findViewById(R.id.grid_type);
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertTrue(picker.typeDialog.isShowing());
        // Nothing is started until the dialog is confirmed.
        assertNull(shadowOf(picker).getNextStartedActivity());

        picker.typeDialog.findViewById(R.id.btn_ok).performClick();
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(SportingMapActivity.class.getName(), started.getComponent().getClassName());
        // Both preference file names end in the user id 7, so the choice is stored per user.
        assertEquals(2, app.getSharedPreferences("sport_state_7", 0).getInt("typeId", -1));
        assertEquals(2, app.getSharedPreferences("sports7", 0).getInt("type", -1));
        assertTrue(picker.isFinishing());
    }
}
