package com.valroto.exercise.view;

/** Told when a two-state view (map/list, expanded/collapsed) switches. */
public interface ToggleCallback {
	void onToggle(boolean on);
}
