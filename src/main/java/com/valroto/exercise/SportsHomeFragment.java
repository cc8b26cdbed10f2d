/*
 * Builds the home screen inside the base fragment's header and content containers and links the
 * tab views, the indicator and the pager. A tab click moves the pager. A page change, through
 * TabPageChangeListener, recolours the tabs and slides the indicator, reading and writing tabs,
 * selectedTab, indicator and indicatorOffset directly.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import java.util.ArrayList;

/**
 * Home screen with two pager tabs (friends, recent), an indicator that slides under the chosen
 * tab, and a pen button that opens the post composer.
 */
public class SportsHomeFragment extends BaseFragment implements View.OnClickListener{
	ViewPager viewPager;
	TextView[] tabs;
	/**
	 * Index of the highlighted tab. TabPageChangeListener animates from it and then sets it to the
	 * new page.
	 */
	int selectedTab = 0;
	ImageView indicator;
	int indicatorOffset;
	private ArrayList pages;
	private SportsApp app = null;
	private ImageButton addButton=null;
	
	private void initTabs() {
		TextView tv1 = (TextView) getActivity().findViewById(R.id.tab_1);
		TextView tv2 = (TextView) getActivity().findViewById(R.id.tab_2);
		tabs = new TextView[] { tv1, tv2 };
		tv1.setOnClickListener(new TabClickListener(this, 0));
		tv2.setOnClickListener(new TabClickListener(this, 1));
	}

	private void initIndicator() {
		indicator = (ImageView) getActivity().findViewById(R.id.tab_indicator);
		// The step between tabs is the bitmap width plus 2 dp. With a 100 px bitmap and 2 dp equal
		// to 3 px, the step is 103 and tab n sits at n × 103. The indicator's drawable must be a
		// BitmapDrawable.
		indicatorOffset = ((BitmapDrawable) indicator.getDrawable()).getBitmap().getWidth() + SportsApp.dip2px(2);
	}

	private void initViewPager() {
		this.viewPager = (ViewPager) getActivity().findViewById(R.id.homeviewpager);
		this.pages = new ArrayList();
		// Page 0 is the follow list and page 1 the SlimFriendState list. This order must match the
		// tab indices set in initTabs.
		FollowListFragment friendFragment = new FollowListFragment();
		SlimFriendState recentFragment = new SlimFriendState();
		this.pages.add(friendFragment);
		this.pages.add(recentFragment);
		this.viewPager.setAdapter(new TabPagerAdapter(this, getFragmentManager(), this.pages));
		this.viewPager.setCurrentItem(0);
		// With only two pages, a limit of 2 keeps both page fragments alive off screen.
		this.viewPager.setOffscreenPageLimit(2);
		this.viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}
	@Override
	public void initData() {
		title = getResources().getString(R.string.application_name);
	}

	@Override
	public void initViews() {
		headerLayout.addView(LayoutInflater.from(getActivity()).inflate(
				R.layout.view_header_home_layout, null));
		setContentLayout(R.layout.sports_home);
		app=SportsApp.getInstance();
		addButton=new ImageButton(getActivity());
		addButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.pen));
		ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addButton.setLayoutParams(params2);
		contentContainer.setPadding(0, 0, SportsApp.dip2px(17), 0);
		addToContainer(addButton);
		// onClick matches this fixed id 111 to open FindFriendsSendMsg.
		addButton.setId(111);
		addButton.setOnClickListener(this);
		// These steps find views through the activity, so they must come after setContentLayout.
		// Tabs and indicator must also be set before the pager's change listener can fire.
		initTabs();
		initIndicator();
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


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 111:
			getActivity().startActivity(new Intent(getActivity(),FindFriendsSendMsg.class));
			break;

		default:
			break;
		}
	}
	
}
