package com.valroto.exercise.newversion.bushutongji;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.AbstractBaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The week's steps as bars: one bar a day for the signed-in user's last seven days in
 * StepDatabase (a day with no row has 0 steps), today last and selected. A tap on a bar or its
 * label selects that day (message 3) and shows its steps, distance and calories.
 */
public class BuShuTongJiBarChart extends AbstractBaseActivity {
    List records = new ArrayList();
    LayoutInflater inflater;
    int selectedIndex = -1;
    int maxBarHeight;
    private BarChartAdapter adapter;
    private TextView dayText, stepsText, distanceText, calorieText;
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                showDay((StepRecord) msg.obj);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void initIntent(Intent intent) {
        title = getResources().getString(R.string.bushu_week);
    }

    @Override
    public void initLayout() {
        setContentLayout(R.layout.bushu_bar_chart);
        inflater = LayoutInflater.from(this);
        maxBarHeight = (int) (150 * getResources().getDisplayMetrics().density);
        dayText = (TextView) findViewById(R.id.bushu_day);
        stepsText = (TextView) findViewById(R.id.bushu_steps);
        distanceText = (TextView) findViewById(R.id.bushu_distance);
        calorieText = (TextView) findViewById(R.id.bushu_calorie);
        int uid = SportsApp.getInstance().getSportUser().getUid();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -6);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            String date = format.format(day.getTime());
            StepRecord record = StepDatabase.getInstance(this).getRecord(uid, date);
            records.add(record != null ? record : new StepRecord(uid, -1, 0, 0, 0, date, 0));
        }
        selectedIndex = records.size() - 1;
        showDay((StepRecord) records.get(selectedIndex));
        adapter = new BarChartAdapter(this);
        ((HorizontalListView) findViewById(R.id.bushu_bars)).setAdapter(adapter);
    }

    void showDay(StepRecord record) {
        dayText.setText(record.getDate());
        stepsText.setText(String.valueOf(record.getSteps()));
        distanceText.setText(getString(R.string.bushu_distance, record.getDistance()));
        calorieText.setText(getString(R.string.bushu_calorie, record.getCalories()));
    }

    /** The day's short English name, e.g. "Mon" for 2026-12-14; "" for a date it can't read. */
    String getEngDay(String date) {
        try {
            return new SimpleDateFormat("EEE", Locale.ENGLISH).format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return "";
        }
    }
}
