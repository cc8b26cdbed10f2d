package com.valroto.exercise.login;

/**
 * The host of XlwbLoginTask, which logs the Sina Weibo account that SportMain saved in with its
 * open id and reports to SportMain. Nothing creates it: SportMain's auto-login signs such an
 * account in through loginByType.
 */
class WeiboLoginHelper {
	final SportMain activity;

	WeiboLoginHelper(SportMain activity) {
		this.activity = activity;
	}
}
