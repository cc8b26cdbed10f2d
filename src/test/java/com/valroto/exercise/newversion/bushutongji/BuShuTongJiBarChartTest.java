/*
 * Checks the weekly step bar chart against rows stored directly in StepDatabase. The helpers build
 * the date strings, insert one row per day and read a bar's colour. One row belongs to another uid
 * and one is nine days old; both must stay out of the chart, which shows only the signed-in user's
 * last seven days. After the activity loads, the test checks the bar count, the detail texts, the
 * per-day records, the bar heights and colours, and then taps an older bar to move the selection.
 */
package com.valroto.exercise.newversion.bushutongji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import app.model.UserDetail;
import cn.solvodor.indroidsync.SportsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

/** The week's bars show the stored days' steps; a tap on a bar selects its day. */
@RunWith(RobolectricTestRunner.class)
public class BuShuTongJiBarChartTest {

    /**
     * Gives today's date minus daysAgo as yyyy-MM-dd in the default time zone; for example, 2
     * gives the date two days before today, the same text the chart later shows in bushu_day.
     */
    static String day(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /**
     * Inserts one row for uid and day, with id -1 and is_upload 0.
     */
    static void store(int uid, String day, int steps, double km, double kcal) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("id", -1);
        values.put("step_num", steps);
        values.put("distance", km);
        values.put("step_Calorie", kcal);
        values.put("day", day);
        values.put("is_upload", 0);
        StepDatabase.getInstance(RuntimeEnvironment.getApplication()).insert(values, true);
    }

    /**
     * Assumes the bar's background is a ColorDrawable; any other drawable makes the cast fail.
     */
    static int color(BarViewHolder holder) {
        return ((ColorDrawable) holder.bar.getBackground()).getColor();
    }

    @Test
    public void theWeeksBarsShowTheStoredStepsAndATapSelectsADay() throws Exception {
        UserDetail user = new UserDetail();
        // Uid 7 matches the rows stored next; the uid 8 row must not appear.
        user.setUid(7);
        ((SportsApp) RuntimeEnvironment.getApplication()).setSportUser(user);
        // Only today (10500) and two days ago (3500) count for uid 7 within the week; the day-9
        // row is too old.
        store(7, day(0), 10500, 7.5, 500.2);
        store(7, day(2), 3500, 2.5, 170.0);
        store(8, day(1), 9000, 6, 400);
        store(7, day(9), 9000, 6, 400);

        ActivityController<BuShuTongJiBarChart> controller = Robolectric.buildActivity(BuShuTongJiBarChart.class).setup();
        // Lets posted and slightly delayed work, such as the load, run before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        BuShuTongJiBarChart chart = controller.get();
        HorizontalListView bars = (HorizontalListView) chart.findViewById(R.id.bushu_bars);
        // One child per day, oldest first, ending with today.
        assertEquals(7, bars.getChildCount());
        // today is last and selected
        assertEquals("10500", ((TextView) chart.findViewById(R.id.bushu_steps)).getText());
        assertEquals(chart.getString(R.string.bushu_distance, 7.5), ((TextView) chart.findViewById(R.id.bushu_distance)).getText());
        StringBuilder steps = new StringBuilder();
        for (Object record : chart.records)
            steps.append(((StepRecord) record).getSteps()).append(' ');
        // Days with no row appear as 0, so the week reads oldest to newest with 3500 at index 4
        // and 10500 at index 6.
        assertEquals("0 0 0 0 3500 0 10500", steps.toString().trim());

        // Each bar view carries its BarViewHolder as its tag; child 6 is today and child 4 is two
        // days ago.
        BarViewHolder today = (BarViewHolder) bars.getChildAt(6).getTag();
        BarViewHolder twoDaysAgo = (BarViewHolder) bars.getChildAt(4).getTag();
        assertEquals(chart.getEngDay(day(0)), today.title.getText());
        // 0-7000 steps reach half of the highest bar, the next 7000 a further fifth
        assertEquals(chart.maxBarHeight / 2 + 3500 * (chart.maxBarHeight * 2 / 10) / 7000, today.bar.getLayoutParams().height);
        // 3500 is under 7000, so only the lower scale applies: 3500 × (max × 5/10)/7000, which is
        // 50 for a max of 200.
        assertEquals(3500 * (chart.maxBarHeight * 5 / 10) / 7000, twoDaysAgo.bar.getLayoutParams().height);
        // The selected bar is 0xffff7800, and after the tap the unselected today bar becomes
        // 0xffffad00.
        assertEquals(0xffff7800, color(today));

        // The tap moves the selection to index 4 and refills the detail texts from that day's
        // record.
        twoDaysAgo.bar.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(4, chart.selectedIndex);
        assertEquals(day(2), ((TextView) chart.findViewById(R.id.bushu_day)).getText());
        assertEquals("3500", ((TextView) chart.findViewById(R.id.bushu_steps)).getText());
        assertEquals(chart.getString(R.string.bushu_calorie, 170.0), ((TextView) chart.findViewById(R.id.bushu_calorie)).getText());
        assertEquals(0xffff7800, color((BarViewHolder) bars.getChildAt(4).getTag()));
        assertEquals(0xffffad00, color((BarViewHolder) bars.getChildAt(6).getTag()));
        // Tears the activity down so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
