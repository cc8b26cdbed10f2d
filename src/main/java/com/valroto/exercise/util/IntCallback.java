package com.valroto.exercise.util;

/** Told of a new int value: a state, a position, a page, a height or a progress. */
public interface IntCallback {
	void onPageChanged(int value);
}
