/*
 * Switches MofflineMap between its collapsed and expanded views when the toggle changes. Expanding
 * hides collapsedView and shows expandedView, collapsing does the reverse, and after each call
 * exactly one of the two is visible.
 */
package com.valroto.exercise;

import android.view.View;

import com.valroto.exercise.view.ToggleCallback;

class MofflineViewStateListener implements ToggleCallback {
	final  MofflineMap mofflineMapFragment;
	 

	MofflineViewStateListener(MofflineMap fineMapFragment) {
		this.mofflineMapFragment = fineMapFragment;
	}

	@Override
	public void onToggle(boolean isExpand) {
		if(isExpand == true){
			mofflineMapFragment.collapsedView.setVisibility(View.GONE);
			mofflineMapFragment.expandedView.setVisibility(View.VISIBLE);
		}else{
			mofflineMapFragment.expandedView.setVisibility(View.GONE);
			mofflineMapFragment.collapsedView.setVisibility(View.VISIBLE);
		}
	
	}
}
