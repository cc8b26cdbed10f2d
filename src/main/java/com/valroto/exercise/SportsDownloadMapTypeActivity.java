/*
 * A screen for choosing which offline map to download. Each of the two buttons opens its own map
 * activity and records the choice as "baidu" or "gaode" under "downloadMapType" in the
 * "sports_download" preferences. initIntent creates the preferences editor and the page title.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.norriro.agent.sdk.android.YDAgent;

import analytics.Analytics;

public class SportsDownloadMapTypeActivity extends AbstractBaseActivity
		implements View.OnClickListener {
	/**
	 * Created in initIntent. onClick writes through it, so initIntent must have run before any
	 * click.
	 */
	private SharedPreferences.Editor prefsEditor = null;

	@Override
	public void onPageResume() {
		Analytics.onPageStart("SportsDownloadMapTypeActivity");
		YDAgent.appAgent().onPageStart("SportsDownloadMapTypeActivity");
	}

	@Override
	public void onPagePause() {
		Analytics.onPageEnd("SportsDownloadMapTypeActivity");
		YDAgent.appAgent().onPageEnd("SportsDownloadMapTypeActivity");
	}

	@Override
	public void initLayout() {
		setContentLayout(R.layout.download_map_type_layout);
	}

	@Override
	public void initListener() {
		findViewById(R.id.baidu_map).setOnClickListener(this);
		findViewById(R.id.gaode_map).setOnClickListener(this);
	}

	@Override
	public void onPageDestroy() {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.baidu_map:
			Intent intent = new Intent(this, MofflineMapPage.class);
			startActivity(intent);
			// The choice is saved only after startActivity is called, and commit writes it
			// synchronously.
			prefsEditor.putString("downloadMapType", "baidu");
			prefsEditor.commit();
			break;

		case R.id.gaode_map:
			Intent gaodeintent = new Intent(this, MapGaodeActivity.class);
			startActivity(gaodeintent);
			prefsEditor.putString("downloadMapType", "gaode");
			prefsEditor.commit();
			break;
		default:
			break;
		}
	}

	@Override
	public void initIntent(Intent intent) {
		SharedPreferences prefs = getSharedPreferences("sports_download",
				MODE_PRIVATE);
		prefsEditor = prefs.edit();
		title = getResources().getString(R.string.download_offlinemap_text);
	}

}
