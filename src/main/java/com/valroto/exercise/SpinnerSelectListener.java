/*
 * Copies the hour digits at the start of the chosen spinner label into the adapter's selectedTime.
 * FetchTopTask and SendNoticeTask send that value.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final CopyFindOtherMoreAdapter owner;
	private final String[] items;

	SpinnerSelectListener(CopyFindOtherMoreAdapter owner, String[] items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// 取选项开头的小时数
		if (items[position].length() == 4) {
			owner.selectedTime = items[position].substring(0, 1);
		} else if (items[position].length() == 5) {
			owner.selectedTime = items[position].substring(0, 2);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
