package com.valroto.exercise;

/**
 * Told by RecordingState when its state changes (0 idle, 1 recording) and when playback fails
 * (1 read or playback error, 2 rejected data source).
 */
public interface PageChangeListener {
	void onPageChanged(int state);

	void onPageSelected(int error);
}
