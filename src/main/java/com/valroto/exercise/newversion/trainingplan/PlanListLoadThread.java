package com.valroto.exercise.newversion.trainingplan;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import order.ExerciseItem;

import java.util.ArrayList;

/**
 * 获取训练任务列表线程.
 */
class PlanListLoadThread extends Thread {

	final TrainPlanFragment fragment;
	
	PlanListLoadThread(TrainPlanFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		ArrayList<ExerciseItem> json = null;
		try {
			// Either exception leaves json null, which is reported as 112.
			json = (ArrayList<ExerciseItem>) ApiClient.getTrainPlanList(
					fragment.app.getSessionId(), fragment.getActivity());
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		// planItems is the adapter's, so it changes on the UI thread, where the adapter reads it.
		final boolean firstPage = fragment.pageNum == 0;
		final ArrayList<ExerciseItem> loaded = json;
		fragment.handler.post(new Runnable() {
			public void run() {
				// The clear happens after the request returns, unless the request failed. Page 0
				// replaces the list and other pages append to it.
				if (firstPage && loaded != null) {
					fragment.planItems.clear();
				}
				if (loaded != null) {
					Log.e(fragment.tag, "length-------------" + loaded.size());
					if (loaded.size() != 0) {
						for(ExerciseItem item : loaded){
							fragment.planItems.add(item);
						}
						Log.e(fragment.tag, "mList------------" + fragment.planItems.size());
						// Handler codes: 111 means items were added, 114 means the response was
						// empty, and 112 means there was no result.
						Message.obtain(fragment.handler, 111)
								.sendToTarget();
					} else {
						Message.obtain(fragment.handler, 114)
								.sendToTarget();
					}
				} else if (loaded == null) {
					Log.d(fragment.tag, "*******检z4********");
					Message.obtain(fragment.handler, 112)
							.sendToTarget();
				}
			}
		});
	}
}
