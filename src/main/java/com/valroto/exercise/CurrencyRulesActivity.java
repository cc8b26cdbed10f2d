/*
 * Shows a static rules page: initData sets the title, initViews sets the layout, and resume and
 * pause report the page's start and end to two analytics agents under one page name, so each start
 * is matched by an end.
 */
package com.valroto.exercise;

import analytics.Analytics;

import com.norriro.agent.sdk.android.YDAgent;

/**
 * 
 * 酷币规则
 */
public class CurrencyRulesActivity extends BaseFragment {

	@Override
	public void initData() {
		title = getString(R.string.title_KuBiShe);
	}

	@Override
	public void initViews() {
		setContentLayout(R.layout.activity_coolcurrencyrules);
	}

	@Override
	public void resume() {
		YDAgent.appAgent().onPageStart("CoolCurrencyRules");
		Analytics.onPageStart("CoolCurrencyRules");
	}

	@Override
	public void pause() {
		YDAgent.appAgent().onPageEnd("CoolCurrencyRules");
		Analytics.onPageEnd("CoolCurrencyRules");
	}

	@Override
	public void release() {

	}

}
