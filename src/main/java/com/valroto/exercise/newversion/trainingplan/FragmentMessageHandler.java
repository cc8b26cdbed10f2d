/*
 * Applies loading results to the training-plan fragment: message 111 rebuilds the list adapter
 * from planItems and ends the refresh, 112 and 114 only end the refresh, and other codes are
 * ignored.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.Handler;
import android.os.Message;

import app.social.ExerciseAdapter;

class FragmentMessageHandler extends Handler {

	final TrainPlanFragment fragment;
	
	FragmentMessageHandler(TrainPlanFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		
		// Messages that arrive after the fragment has lost its activity are dropped, since the
		// adapter needs it as a context.
		if(fragment.getActivity()!=null)
		{
			switch (msg.what) {
			case 111:
				fragment.adapter = new ExerciseAdapter(fragment.planItems, fragment.getActivity());
				fragment.listView.setAdapter(fragment.adapter);
				fragment.refreshView.onRefreshComplete();
				break;
			case 112:
				fragment.refreshView.onRefreshComplete();
				break;
			case 114:
				fragment.refreshView.onRefreshComplete();
				break;
				
			default:
				break;
			}
		}
	}
	
}
