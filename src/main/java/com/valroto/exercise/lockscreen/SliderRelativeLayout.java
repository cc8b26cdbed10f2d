package com.valroto.exercise.lockscreen;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.valroto.exercise.map.SportingMapActivity;

/**
 * The sporting screen's lock: a finger slid across more than half of it unlocks, which the main
 * handler hears as SportingMapActivity.STATE_RUNNING.
 */
public class SliderRelativeLayout extends RelativeLayout {
	private Handler mainHandler;
	private float downX;

	public SliderRelativeLayout(Context context) {
		super(context);
	}

	public SliderRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMainHandler(Handler handler) {
		mainHandler = handler;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP && mainHandler != null
				&& Math.abs(event.getX() - downX) > getWidth() / 2) {
			mainHandler.sendEmptyMessage(SportingMapActivity.STATE_RUNNING);
		}
		return true;
	}
}
