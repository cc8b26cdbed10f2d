package com.valroto.exercise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The camera's zoom bar: from 0 to the camera's largest zoom step.
 */
public class ZoomControl extends SeekBar {

	public ZoomControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the zoom step the camera has reached. */
	public void setZoom(int zoom) {
		setProgress(zoom);
	}
}
