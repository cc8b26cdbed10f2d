/*
 * Sets up a pager whose one page is the event list, a tab view that selects pages, and a task that
 * looks up the event named by the intent's "activity_id".
 */
package com.valroto.exercise;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.ArrayList;

import com.valroto.exercise.api.QueryResult;

/**
 * The events screen: its tab pages the event list, and the event "activity_id" it is opened for is
 * looked up and told.
 */
public class ActivityListDetail extends FragmentActivity {
	Context context;
	int activityId;
	QueryResult detailResult;
	TextView[] tabViews;
	int currentTab = 0;
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_detail);
		context = this;
		// 0 when the intent carries no "activity_id".
		activityId = getIntent().getIntExtra("activity_id", 0);
		// One tab for the one fragment. The loop below gives each tab its array index, so tabs and
		// fragments must stay in the same order.
		tabViews = new TextView[] { (TextView) findViewById(R.id.activity_detail_tab) };
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new ActivityList());
		viewPager = (ViewPager) findViewById(R.id.activity_detail_pager);
		viewPager.setAdapter(new DetailPagerAdapter(this, getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(new TabPageListener(this));
		for (int i = 0; i < tabViews.length; i++)
			tabViews[i].setOnClickListener(new TabClickListener2(this, i));
		// Started last, once the pager and tabs exist.
		new DetailLoadTask(this).execute(new Void[0]);
	}
}
