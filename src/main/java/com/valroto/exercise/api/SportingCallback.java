package com.valroto.exercise.api;

/**
 * Told when a sport record has been synced (the detail screen updates its upload button) or when
 * a sport has been stopped from outside the run screen.
 */
public interface SportingCallback {
	default void updateVisibility() {
	}

	default void onSportStopped() {
	}
}
