/*
 * Timeline view that draws seven horizontal grid lines, a yellow cursor at the right edge, time
 * labels and tick marks shifted by offset, and one vertical bar per value packed against the right
 * side. Width is snapped to a multiple of 120 so horizontal positions can use whole width/120
 * units. onDraw posts another invalidate each time it runs, so data passed to setData appears
 * without a separate refresh.
 */
package com.valroto.exercise.newversion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.valroto.exercise.R;
import com.valroto.exercise.newversion.ScreenSize;

import java.util.ArrayList;

public class StopWatchView extends View {

	/**
	 * Eight default labels, replaced wholesale by setData.
	 */
	String[] labels = new String[8];
	int offset =0;
	ArrayList values = new ArrayList();
	Paint gridPaint;
	Paint markerPaint;
	Paint textPaint;
	Paint cursorPaint;
	/**
	 * Vertical gap between grid lines, recomputed on each draw as one seventh of the height.
	 */
	float tickSpacing = 0;

	public StopWatchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();

	}

	private void initPaints() {

		for (int i = 0; i < labels.length; i++) {
			labels[i] = "00:0"+i;
		}

		gridPaint = new Paint();
		gridPaint.setAntiAlias(true);
		gridPaint.setColor(getResources().getColor(R.color.gridlines));
		gridPaint.setStyle(Style.STROKE);
		gridPaint.setStrokeWidth(1);

		markerPaint = new Paint();
		markerPaint.setAntiAlias(true);
		markerPaint.setColor(getResources().getColor(R.color.gridlines));
		markerPaint.setStyle(Style.STROKE);
		markerPaint.setStrokeWidth(1);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setStyle(Style.STROKE);
		textPaint.setTextSize(20);

		cursorPaint = new Paint();
		cursorPaint.setAntiAlias(true);
		cursorPaint.setColor(Color.YELLOW);
		cursorPaint.setStrokeWidth(1);

	}

	private void drawGrid(Canvas canvas) {
		for (int i = 0; i < 7; i++) {
			if (i==3) {
				gridPaint.setColor(Color.WHITE);
			}else
				gridPaint.setColor(getResources().getColor(R.color.gridlines));
			canvas.drawLine(0, i * tickSpacing, width, i * tickSpacing, gridPaint);
		}

		// The cursor line and its circle sit at the right edge, with the circle centred on the
		// middle grid line.
		canvas.drawLine(width, 0, width, 6*tickSpacing, cursorPaint);
		canvas.drawCircle(width-10,3*tickSpacing , 10, cursorPaint);
	}

	private void drawLabels(Canvas canvas) {
		for (int i = 0; i < labels.length; i++) {
			// Labels are a sixth of the width apart and all shifted by offset units of width/120,
			// with the baseline at the bottom edge. For example, width 720 and offset 3 put label
			// 0 at 18 + 10 = 28 px.
			canvas.drawText(labels[i], width/120*offset+(width / 6 )* i + 10, height, textPaint);
		}
	}

	private void drawTicks(Canvas canvas) {
		for (int i = 0; i < 160; i++) {
			// Tick positions are width/120 apart and shifted by offset. Every fifth gets a 15 px
			// tick below the grid and every twentieth a 35 px tick.
			if (i % 5 == 0) {
				if (i % 20 == 0) {
					canvas.drawLine(width/120*offset+width / 120 * i, 6 * tickSpacing, width/120*offset+width / 120 * i, 6
							* tickSpacing + 35, gridPaint);
				} else {
					canvas.drawLine(width/120*offset+width / 120 * i, 6 * tickSpacing, width/120*offset+width / 120 * i, 6
							* tickSpacing + 15, gridPaint);
				}
			}

		}
	}

	private void drawValues(Canvas canvas) {
		if (values.size() > 0) {
			for (int i = 0; i < values.size(); i++) {
				// Values are Integers. Each bar is centred vertically and grows by its value at
				// both ends from a base span between 2 and 4 tick spacings inset by 20 px.
				// Positive values use a 3 px stroke.
				float value = (Integer)values.get(i);
				if (value>0) {
					markerPaint.setStrokeWidth(3);
				}else{
					markerPaint.setStrokeWidth(1);
				}
				// Bars are right-aligned. For example, width 720 with 10 values puts value 0 at
				// 110*6-15 = 645 and the last at 119*6-15 = 699.
				canvas.drawLine((120-values.size()+i)*(width/120)-15, 2 * tickSpacing + 20 - value, (120-values.size()+i)*(width/120)-15, 4 * tickSpacing
						- 20 + value, markerPaint);
			}
		}

	}

	public int measureHeight(int measureSpec) {
		// Ignores the spec and returns a third of the screen height from ScreenSize.
		return ScreenSize.screenHeight / 3;
	}

	public void setData(String[] labels, int offset, ArrayList values) {
		this.labels = labels;
		this.offset = offset;
		this.values = values;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		tickSpacing =(float) (height*1.0 / 7);

		drawGrid(canvas);
		drawLabels(canvas);
		drawTicks(canvas);

		drawValues(canvas);
		// Posting an invalidate from onDraw schedules the next draw, so the view redraws
		// continuously.
		postInvalidate();
	}

	int width;
	int height;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		 // Rounds the screen width down to a multiple of 120 so width/120 divides exactly. For
		 // example, 1000 becomes 960. The measure specs are overridden.
		 width = ScreenSize.screenWidth - ScreenSize.screenWidth%120;
		 height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
