package com.valroto.exercise;

import android.content.Context;

import cn.solvodor.indroidsync.SportsApp;

import java.util.List;

/** The rows of the nearby users on the AMap screen: the same rows as NearbyUserAdapter. */
public class NearbyListAdapter extends NearbyUserAdapter {

	public NearbyListAdapter(Context context, List users, SportsApp app) {
		super(context, users, app);
	}
}
