package com.valroto.exercise;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.norriro.agent.sdk.android.YDAgent;
import com.valroto.exercise.view.SwitchView;

import analytics.Analytics;

import java.util.ArrayList;

/**
 * AMap offline maps: page 0 lists the cities to download, page 1 the downloads with their
 * progress. The title switch and the pages follow each other; starting a download shows page 1.
 */
public class MapGaodeActivity extends AbstractBaseActivity {
	ViewPager viewPager;
	SwitchView mapController;
	/** Set by the switch so that the page change it causes does not move the switch again. */
	boolean suppressPageChange;

	@Override
	public void initIntent(Intent intent) {
		title = getResources().getString(R.string.download_offlinemap_text);
	}

	@Override
	public void initLayout() {
		setContentLayout(R.layout.moffline_mlistview);
		mapController = (SwitchView) findViewById(R.id.switch_moff);
		mapController.setToggleCallback(new MapToggleListener(this));
		viewPager = (ViewPager) findViewById(R.id.moff_viewpager);
		viewPager.setAdapter(new MapPagerAdapter(this, getSupportFragmentManager(), createPages()));
		viewPager.setOnPageChangeListener(new MapPageChangeListener(this));
	}

	/** The city list, whose downloads switch to page 1, and the download list. */
	ArrayList<Fragment> createPages() {
		GaodeOfflineFragment cities = new GaodeOfflineFragment();
		cities.downloadCallback = new MapPageSwitchListener(this);
		ArrayList<Fragment> pages = new ArrayList<Fragment>();
		pages.add(cities);
		pages.add(new OfflineMapListFragment());
		return pages;
	}

	@Override
	public void onPageResume() {
		Analytics.onPageStart(tag);
		YDAgent.appAgent().onPageStart(tag);
	}

	@Override
	public void onPagePause() {
		Analytics.onPageEnd(tag);
		YDAgent.appAgent().onPageEnd(tag);
	}
}
