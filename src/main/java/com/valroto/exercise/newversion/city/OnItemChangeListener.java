/*
 * Callbacks that receive an item's value and text, one on selection and one during scrolling.
 */
package com.valroto.exercise.newversion.city;

public abstract interface OnItemChangeListener {
	public abstract void onItemSelected(int value, String text);

	public abstract void onItemScrolled(int value, String text);
}
