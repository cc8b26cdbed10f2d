/*
 * Stores the date chosen in a date picker dialog into the edit screen's calendar, then has the
 * screen refresh its date display.
 */
package com.valroto.exercise.login;

import java.util.Calendar;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final UserEditActivity owner;

	DateSetListener(UserEditActivity owner) {
		this.owner = owner;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		  owner.calendar.set(Calendar.YEAR, year);
		  // monthOfYear counts from zero, as Calendar.MONTH does, so it is stored without
		  // adjustment.
		  owner.calendar.set(Calendar.MONTH, monthOfYear);
		  owner.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		  owner.updateDateDisplay() ;
	}
}
