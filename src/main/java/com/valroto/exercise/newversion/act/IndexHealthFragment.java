/*
 * Fragment with two navigation entries. initViews inflates the layout, keeps the context and the
 * SportsApp instance, and registers this fragment as the click listener on two views. onClick then
 * opens SleepMainActivity or XinlvActivity for those views. onPageResume and onPagePause report
 * page start and end under the same tag to both Analytics and YDAgent.
 */
package com.valroto.exercise.newversion.act;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import cn.solvodor.indroidsync.SportsApp;

import analytics.Analytics;

import com.example.xinlv.XinlvActivity;
import com.valroto.exercise.BaseFragment;
import com.norriro.agent.sdk.android.YDAgent;

public class IndexHealthFragment extends BaseFragment implements View.OnClickListener{

	private Context context;
	private View rootView2;
	private SportsApp sportsApp;
	
	@Override
	public void initTitle() {
		title=getActivity().getResources().getString(2131297068);
	}

	@Override
	public void initViews() {
		rootView2 = LayoutInflater.from(getActivity()).inflate(2130903272, null);
		setContentView(rootView2);
		// context is set only here, so onClick depends on initViews having run first.
		context=getActivity();
		sportsApp = (SportsApp) getActivity().getApplication();
		rootView2.findViewById(2131428415).setOnClickListener(this);
		rootView2.findViewById(2131428416).setOnClickListener(this);
	}

	@Override
	public void onPageResume() {
		Analytics.onPageStart("IndexHealthFrg");
		YDAgent.appAgent().onPageStart("IndexHealthFrg");
	}

	@Override
	public void onPagePause() {
		Analytics.onPageEnd("IndexHealthFrg");
		YDAgent.appAgent().onPageEnd("IndexHealthFrg");

	}

	@Override
	public void onPageDestroy() {
		
	}

	@Override
	public void onClick(View v) {
		// Only the two ids registered in initViews start an activity; clicks from any other view
		// fall to the default branch and do nothing.
		switch (v.getId()) {
		case 2131428415:
			startActivity(new Intent(context,SleepMainActivity.class));
			break;
		case 2131428416:
			startActivity(new Intent(context,XinlvActivity.class));
			break;
		default:
			break;
		}
	}
}
