/*
 * Item click listener for the FoxSportsState list that maps rows 0 to 3 to openFirstItem through
 * openFourthItem; any other position does nothing.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.AdapterView;

/**
 * 状态界面列表项的点击事件
 */
class StateItemClickListener implements AdapterView.OnItemClickListener {
	final FoxSportsState owner;
	StateItemClickListener(FoxSportsState fgm) {
		this.owner = fgm;	
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// The checks run in the order 0, 1, 3, 2, but each position matches exactly one branch, so
		// the order has no effect.
		if(position == 0){
			owner.openFirstItem();
		}else if(position == 1){
			owner.openSecondItem();		
		}else if(position == 3){
			owner.openFourthItem();
		}else if(position == 2){
			owner.openThirdItem();
		}
		
	}
	
}
