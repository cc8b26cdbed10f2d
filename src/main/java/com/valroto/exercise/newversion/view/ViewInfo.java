/*
 * Plain holder pairing a view with its parent, a header-or-footer flag and an arbitrary tag.
 */
package com.valroto.exercise.newversion.view;

import android.view.View;
import android.view.ViewGroup;

class ViewInfo {
	public View view;
	public ViewGroup parent;
	public boolean isHeaderOrFooter;
	public Object tag;
}
