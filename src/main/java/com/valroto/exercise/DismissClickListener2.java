/*
 * Click listener that closes the FoxSportsSetting owner's mapDialog, the map style dialog.
 */
package com.valroto.exercise;

import android.view.View;

/**
 * 地图样式对话框消失的点击事件
 */
class DismissClickListener2 implements View.OnClickListener {

	final FoxSportsSetting owner;
	
	DismissClickListener2(FoxSportsSetting fgm) {
		this.owner = fgm;
	}

	@Override
	public void onClick(View v) {
		owner.mapDialog.dismiss();
	}

}
