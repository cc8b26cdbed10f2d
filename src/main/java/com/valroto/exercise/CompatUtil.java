package com.valroto.exercise;

import android.app.ActionBar;
import android.os.Build;

/**
 * Action bar helpers that hold for every platform version the app runs on. The style calls kept
 * old platforms (before the theme gave the bar its look) in line; the theme does that now.
 */
public class CompatUtil {

	/** The platform has an action bar (Honeycomb and later). */
	public static boolean isActionBarSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean hasActionBar() {
		return isActionBarSupported();
	}

	public static boolean isHighVersion() {
		return isActionBarSupported();
	}

	public static boolean isPostHoneycomb() {
		return isActionBarSupported();
	}

	public static void setHomeAsUpEnabled(ActionBar actionBar, boolean enabled) {
		actionBar.setDisplayHomeAsUpEnabled(enabled);
	}

	public static void setHomeButtonEnabled(ActionBar actionBar, boolean enabled) {
		actionBar.setHomeButtonEnabled(enabled);
	}

	public static void setCustomTitleEnabled(ActionBar actionBar, boolean enabled) {
		actionBar.setDisplayShowCustomEnabled(enabled);
	}

	public static void setCustomViewEnabled(ActionBar actionBar, boolean enabled) {
		actionBar.setDisplayShowCustomEnabled(enabled);
	}

	public static void applyActionBarLayout(ActionBar actionBar, boolean enabled) {
		actionBar.setDisplayShowCustomEnabled(enabled);
	}

	public static void setSplitBarEnabled(ActionBar actionBar, boolean enabled) {
	}

	public static void applyActionBarStyle(ActionBar actionBar, boolean enabled) {
	}

	public static void applyNavigationStyle(ActionBar actionBar, boolean enabled) {
	}

	public static void applyTitleStyle(ActionBar actionBar, boolean enabled) {
	}

	public static void applyTabStyle(ActionBar actionBar, boolean enabled) {
	}

	public static void setActionBarOverlay(ActionBar actionBar, boolean enabled) {
	}

	public static void setActionBarBackground(ActionBar actionBar, boolean enabled) {
	}
}
