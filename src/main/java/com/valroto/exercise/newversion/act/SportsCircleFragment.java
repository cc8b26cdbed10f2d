/*
 * Hosts a two-tab screen: a header built from layout views, a ViewPager holding a FindFragment and
 * a FindFriendsFragment, and a find-friends button added to the base container. initViews inflates
 * the layout, adds the button and registers a SportsCircleHandler with the application. It then
 * calls initTabs before initViewPager, because initViewPager reads the header arrays that initTabs
 * fills. Tab clicks and page changes are handled by separate listener classes that read this
 * fragment's package-level fields.
 */
package com.valroto.exercise.newversion.act;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.BaseFragment;
import com.valroto.exercise.FindFragment;
import com.valroto.exercise.R;

import java.util.ArrayList;

public class SportsCircleFragment extends BaseFragment implements
		OnTouchListener {
	TextView[] tabTitles;
	/**
	 * Static, so the last tab chosen through a TabClickListener is shared by every instance;
	 * swiping between pages does not update it.
	 */
	public static int currentTab = 0;
	View[] tabIndicators;
	private FindFragment friendsFragment;
	FindFriendsFragment messageFragment;
	ViewPager viewPager;
	TabPagerAdapter pagerAdapter;
	public ArrayList fragments;
	private View rootView3;
	private SportsApp sportsApp;
	private ImageButton findFriendsButton;
	/**
	 * Must stay 100, the id that FindFriendsClickListener switches on.
	 */
	private final int findFriendsButtonId = 100;
	/**
	 * Static and replaced on each initViews call, so it points to the most recently initialised
	 * fragment.
	 */
	public static SportsCircleHandler sportsCircleHandler = null;

	private void initTabs() {

		RelativeLayout pluseRootView = (RelativeLayout) progressLayout
				.findViewById(R.id.find_firends_bottom_potrait_layout);
		RelativeLayout pluseRootView1 = (RelativeLayout) progressLayout
				.findViewById(R.id.find_firends_bottom_message_layout);

		TextView listMilestone_pulse = (TextView) progressLayout
				.findViewById(R.id.find_firends_bottom_potrait_tv);
		TextView listMilestone_pulse1 = (TextView) progressLayout
				.findViewById(R.id.find_firends_bottom_message_tv);

		View achievement_pulseGroup = progressLayout.findViewById(R.id.line1);
		View achievement_pulseGroup1 = progressLayout.findViewById(R.id.line2);

		// Index 0 and 1 of both arrays match pager pages 0 and 1, and TabPageChangeListener styles
		// them by these indices.
		tabTitles = new TextView[] { listMilestone_pulse, listMilestone_pulse1 };
		tabIndicators = new View[] { achievement_pulseGroup,
				achievement_pulseGroup1 };

		// Both the title and its whole row switch the pager, so a tap anywhere in the row selects
		// the tab.
		listMilestone_pulse.setOnClickListener(new TabClickListener(this, 0));
		pluseRootView.setOnClickListener(new TabClickListener(this, 0));

		listMilestone_pulse1.setOnClickListener(new TabClickListener(this, 1));
		pluseRootView1.setOnClickListener(new TabClickListener(this, 1));
	}

	private void initViewPager() {
		viewPager = (ViewPager) rootView3.findViewById(R.id.find_firends_viewpager);

		fragments = new ArrayList();
		friendsFragment = new FindFragment();
		messageFragment = new FindFriendsFragment();
		fragments.add(friendsFragment);
		fragments.add(messageFragment);
		pagerAdapter = new TabPagerAdapter(this, getFragmentManager(), fragments);
		viewPager.post(new Runnable() { public void run() { viewPager.setAdapter(pagerAdapter); } }); // after this transaction: r7 has no child fragment manager

		// Page 0 starts styled as selected, the same styling TabPageChangeListener applies when
		// page 0 is chosen.
		tabIndicators[1].setVisibility(View.GONE);
		tabIndicators[0].setVisibility(View.VISIBLE);
		tabTitles[0].setTextSize(17);
		tabTitles[1].setTextSize(16);

		// With two pages, a limit of 2 keeps both fragments alive rather than letting the pager
		// drop the hidden one.
		viewPager.setOffscreenPageLimit(2);
		TabPageChangeListener tabPageChangeListener = new TabPageChangeListener(this);
		viewPager.setOnPageChangeListener(tabPageChangeListener);
		viewPager.setCurrentItem(0);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		rootView3 = LayoutInflater.from(getActivity()).inflate(
				R.layout.sports_circle_layout, null);
		setContentView(rootView3);
		sportsApp = (SportsApp) getActivity().getApplication();
		findFriendsButton = new ImageButton(getActivity());
		findFriendsButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.find_firends));
		findFriendsButton.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Leaves a 17dp right padding in the container, converted to pixels by SportsApp.dip2px.
		contentContainer.setPadding(0, 0, SportsApp.dip2px(17), 0);
		findFriendsButton.setId(findFriendsButtonId);
		findFriendsButton.setOnClickListener(new FindFriendsClickListener(this));

		addToContainer(findFriendsButton);
		sportsCircleHandler = new SportsCircleHandler(this);
		// Hands the handler to the application so code elsewhere can post messages that reach this
		// fragment's views.
		sportsApp.setmSportsCircleMainhandler(sportsCircleHandler);

		showProgress();
		// The order matters, since initViewPager uses tabIndicators and tabTitles, which initTabs
		// creates.
		initTabs();
		initViewPager();
	}

	@Override
	public void resume() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void release() {

	}

	// Consume all touches so they do not fall through to views underneath.
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return true;
	}

	@Override
	public void onViewCreated(View arg0, Bundle arg1) {
		arg0.setOnTouchListener(this);
		super.onViewCreated(arg0, arg1);
	}
}
