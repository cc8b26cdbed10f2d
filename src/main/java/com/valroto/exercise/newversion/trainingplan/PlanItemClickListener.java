/*
 * Opens the plan detail screen for the tapped list item, passing that item as a Serializable
 * extra.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Item点击监听器，主要用于跳转到训练任务Item详情.
 */
class PlanItemClickListener implements AdapterView.OnItemClickListener {

	final TrainPlanFragment owner;
	
	PlanItemClickListener(TrainPlanFragment view){
		this.owner = view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
			long arg3) {
		// Taps are ignored while the list is null or empty.
		if (owner.planItems == null || owner.planItems.size() <= 0) {
			return;
		}
		owner.prepareSelection();
		Intent intent = new Intent(owner.getActivity(), TrainPlanMainActivity.class);
		// List positions run one ahead of planItems indices: a tap at position 1 sends element 0.
		intent.putExtra("TrainPlanList", (Serializable) owner.planItems.get(pos - 1));
        owner.startActivity(intent);
	}

}
