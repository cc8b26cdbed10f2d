/*
 * Each entry is split at "/" into its parts, and the same entry with spaces in place of slashes
 * becomes its label. The picker's value is an index into both arrays, so the getters read the
 * parts of the current entry.
 */
package com.valroto.exercise.newversion.city;

import android.content.Context;
import android.widget.NumberPicker;

import com.valroto.exercise.R;

/**
 * Picks a place from the list "city_picker_places" (each entry "province/city/county") and tells
 * its callback.
 */
public class CityPicker extends NumberPicker implements NumberPicker.OnValueChangeListener {
	private final String[][] places;
	private CityPickCallback callback;

	public CityPicker(Context context) {
		super(context);
		String[] entries = context.getResources().getStringArray(R.array.city_picker_places);
		places = new String[entries.length][];
		String[] labels = new String[entries.length];
		for (int i = 0; i < entries.length; i++) {
			places[i] = entries[i].split("/");
			labels[i] = entries[i].replace("/", " ");
		}
		setMinValue(0);
		// The values run from 0 to the last entry, one per place.
		setMaxValue(entries.length - 1);
		setDisplayedValues(labels);
		setOnValueChangedListener(this);
	}

	public void setCallback(CityPickCallback callback) {
		this.callback = callback;
	}

	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (callback != null) {
			// E.g. "A/B/C" splits into three parts and reports true, while "A/B" reports false.
			callback.onPickFinished(places[newVal].length == 3);
		}
	}

	public String getProvince_string() {
		return places[getValue()][0];
	}

	public String getCity_string() {
		return places[getValue()][1];
	}

	public String getCouny_string() {
		return places[getValue()][2];
	}
}
