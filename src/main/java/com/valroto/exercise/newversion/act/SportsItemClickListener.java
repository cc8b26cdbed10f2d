/*
 * Applies the sport picked in the popup list: it shows the chosen icon, closes the popup, logs
 * analytics events and maps the list position to the fragment's type fields. At the end,
 * selectedPosition is set from the static selectedSportType, and SportsTypeAdapter compares
 * against it when highlighting rows.
 */
package com.valroto.exercise.newversion.act;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.norriro.agent.sdk.android.YDAgent;

class SportsItemClickListener implements AdapterView.OnItemClickListener {
	
	SportsFragment outer;
	
	SportsItemClickListener(SportsFragment xOut) {
		outer = xOut;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int which,
			long id) {
		// The icon is read before the switch, so which must be a valid index into sportsIcons.
		outer.sportsIcon.setImageResource(outer.sportsIcons[which]);
		YDAgent.appAgent().onEvent("SportsStyle");
		if (null != outer.sportsPopup) {
			outer.sportsPopup.dismiss();
			outer.sportsPopup.setFocusable(false);
		}
		
		Log.i("sportsFirst", "2528");
		
		// 获取运动编号
		switch (which) {
		case 0:
			YDAgent.appAgent().onEvent("Zoulu");
			SportsFragment.selectedSportType = 0;
			// 设置运动类型和子类型
			outer.sportsType = 0;
			outer.sportsSubType = 0;
			break;

		case 1:
			YDAgent.appAgent().onEvent("Paobu");

			SportsFragment.selectedSportType = 1;
			// 设置运动类型和子类型
			outer.sportsType = 1;
			outer.sportsSubType = 0;
			break;

		case 2:
			YDAgent.appAgent().onEvent("Qixing");

			SportsFragment.selectedSportType = 2;
			// 设置运动类型和子类型
			outer.sportsType =  6;
			outer.sportsSubType = 0;
			break;

		case 3:
			YDAgent.appAgent().onEvent("Dengshan");

			SportsFragment.selectedSportType = 3;
			// 设置运动类型和子类型
			outer.sportsType =  3;
			outer.sportsSubType = 0;
			break;

		case 4:
			YDAgent.appAgent().onEvent("Wangqiu");

			SportsFragment.selectedSportType = 4;
			// 设置运动类型和子类型
			outer.sportsType = 7;
			outer.sportsSubType = 0;
			break;

		case 5:
			YDAgent.appAgent().onEvent("Yumaoqiu");
			SportsFragment.selectedSportType = 5;
			// 设置运动类型和子类型
			outer.sportsType = 8;
			outer.sportsSubType = 0;
			break;

		case 6:
			YDAgent.appAgent().onEvent("Gaoerfu");
			SportsFragment.selectedSportType = 6;
			// 设置运动类型和子类型
			outer.sportsType =  4;
			outer.sportsSubType = 0;
			break;
		}
		
		Log.i("sportsFirst", "2663");

		// 正在选择的id
		outer.selectedPosition = SportsFragment.selectedSportType;
	}

}
