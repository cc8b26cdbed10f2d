/*
 * Horizontal bar that fills from the left in proportion to progress over max and is split into
 * numbered segments whose widths are their share of max. The setters store values and call
 * postInvalidate, so they can run off the UI thread. onDraw reads the values fresh on each frame.
 */
package com.valroto.exercise.newversion.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class MyProgressView extends View {
	/**
	 * Holds Float segment lengths in the same units as max. onDraw casts each element to Float.
	 */
	private List segments = new ArrayList();
	private Paint borderPaint = new Paint(), textPaint, dividerPaint;
	private Paint progressPaint;
	private int progress;
	private float max;

	private float viewWidth, viewHeight;

	public MyProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);

		borderPaint.setColor(Color.GRAY);
		borderPaint.setStyle(Style.STROKE);

		textPaint = new Paint();
		textPaint.setColor(Color.GRAY);
		textPaint.setStyle(Style.STROKE);
		textPaint.setTextSize(26);

		progressPaint = new Paint();
		progressPaint.setColor(Color.parseColor("#FFB400"));
		progressPaint.setStyle(Style.FILL);
		dividerPaint = new Paint();
		dividerPaint.setAntiAlias(true);
		dividerPaint.setColor(Color.GRAY);
		dividerPaint.setStyle(Style.STROKE);
		dividerPaint.setStrokeWidth(2);
	}

	public synchronized void setMaxAndSegments(float max, ArrayList segments) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
		// Stores the caller's list reference rather than a copy, so later edits to that list show
		// on the next draw.
		this.segments = segments;
		postInvalidate();
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = getWidth();
		viewHeight = getHeight();
		float pwidth = 0;
		// Fill width is progress over max times the view width. For example, progress 30, max 120
		// and width 400 give 100. Max 0 leaves the bar empty, and the clamp below keeps the fill
		// within the bar.
		if (max > 0) {
			pwidth = (float) (viewWidth * (progress * 1.0 / max));
		}
		if (pwidth >= viewWidth) {
			pwidth = viewWidth;
		}
		// The bar is 30 px tall and vertically centred. The fill is drawn before the gray outline
		// so the outline sits on top.
		canvas.drawRect(0, viewHeight / 2f - 15, pwidth, viewHeight / 2f + 15, progressPaint);
		canvas.drawRect(0, viewHeight / 2f - 15, viewWidth, viewHeight / 2f + 15, borderPaint);
		float last = 0;
		for (int i = 0; i < segments.size(); i++) {
			// Each segment width is its value over max times the view width. last accumulates
			// these widths to place a divider at each segment's right end, skipped after the final
			// one, and the segment's number at its middle.
			float r = (float) (viewWidth * (((Float) segments.get(i)).floatValue() * 1.0 / max));
			last += r;
			if (i != segments.size() - 1) {
				canvas.drawLine(last, viewHeight / 2f - 15, last, viewHeight / 2f + 15, dividerPaint);
			}
			canvas.drawText((i + 1) + "", last - r / 2, viewHeight / 2f + 10, textPaint);
		}
	}

	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			progress = 0;
		}
		// Clamps progress into 0..max, truncating a fractional max. Because setMaxAndSegments
		// rejects negative max, the following check then always holds.
		if (progress > max) {
			progress = (int) max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}
	}
}
