package com.valroto.exercise.view;

/**
 * Told by a pull-to-refresh list what the user asked for: 1 = reload from the first page (pulled
 * down), 2 = load the next page (scrolled to the end).
 */
public interface PageListener {
	void onRefresh(int which);
}
