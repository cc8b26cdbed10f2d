/*
 * Circular progress indicator configured from XML attributes, with defaults where an attribute is
 * absent. showScore stores progress plus two text lines and posts a redraw. onDraw paints a
 * background ring, then, in style 0 with text enabled, a centred stack of top text, add-on string,
 * percentage and bottom text. Last it draws the progress from 0 degrees, either as a stroked arc
 * (style 0) or as a filled sector (style 1).
 */
package com.valroto.exercise.newversion.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.valroto.exercise.R;

public class RoundProgressBar extends View {
	private Paint paint = new Paint();

	private int circleColor;

	private int progressColor;

	private int textColor;

	private float textSize;

	private float roundWidth;

	private int max;

	private int progress;
	private boolean showText;
	private String topText;
	private String bottomText;
	private int style;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The TypedArray is recycled once all attributes have been read.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

		circleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
		progressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		showText = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);

		// Style 0 draws a stroked arc with the text, and style 1 draws a filled sector without
		// text. Other values draw only the background ring.
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Only the width is used, so centre serves for both axes. Radius pulls in by half the
		// stroke so the ring fits. For example, width 200 and roundWidth 10 give centre 100 and
		// radius 95.
		int centre = getWidth() / 2;
		int radius = (int) (centre - roundWidth / 2);
		paint.setColor(circleColor);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setAntiAlias(true);
		canvas.drawCircle(centre, centre, radius, paint);

		Log.e("log", centre + "");

		float timeTextSize = getResources().getDimension(R.dimen.timertextsize);
		float percentTextSize = getResources().getDimension(R.dimen.progresstextsize);

		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(percentTextSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// Uses float division and then truncates. For example, 37 of 120 gives 30.8, shown as 30%.
		// Progress 0 with max 0 gives NaN, which casts to 0.
		int percent = (int) (((float) progress / (float) max) * 100);
		float textWidth = paint.measureText(percent + "%");

		paint.setTextSize(timeTextSize);
		float topTextWidth = paint.measureText(topText);
		float bottomTextWidth = paint.measureText(bottomText);
		float addOnWidth = paint.measureText(getResources().getString(R.string.addon_text) + "%");

		if (showText && style == 0) {
			paint.setColor(getResources().getColor(R.color.darkgray));
			paint.setTextSize(timeTextSize);
			// Lines stack around the centre. The top text baseline is two time-text sizes above
			// centre and the add-on line is half a size above. The percent baseline is three
			// quarters of the percent size below, and the bottom text is one percent size plus one
			// time size below.
			canvas.drawText(topText, centre - topTextWidth / 2, centre - timeTextSize - timeTextSize, paint);

			canvas.drawText(getResources().getString(R.string.addon_text), centre - addOnWidth / 2, centre - timeTextSize / 2, paint);

			paint.setColor(getResources().getColor(R.color.progressblue));
			paint.setTextSize(percentTextSize);
			canvas.drawText(percent + "%", centre - textWidth / 2, centre + percentTextSize * 3.0f / 4, paint);

			paint.setColor(getResources().getColor(R.color.darkgray));
			paint.setTextSize(timeTextSize);
			canvas.drawText(bottomText, centre - bottomTextWidth / 2, centre + percentTextSize + timeTextSize, paint);

		}

		// The paint is shared with the text calls, so stroke width and colour are set again for
		// the arc.
		paint.setStrokeWidth(roundWidth);
		paint.setColor(progressColor);
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);

		switch (style) {
		case 0: // stroked arc
			paint.setStyle(Style.STROKE);
			// Integer sweep, measured from 0 degrees at the 3 o'clock position. For example, 25 of
			// 100 gives 90 degrees. Max 0 gives a zero sweep.
			canvas.drawArc(oval, 0, max == 0 ? 0 : 360 * progress / max, false, paint);
			break;
		case 1: // filled sector
			paint.setStyle(Style.FILL_AND_STROKE);
			// Zero progress or zero max skips the sector. useCenter true closes the arc into a pie
			// slice.
			if (progress != 0 && max != 0) {
				canvas.drawArc(oval, 0, 360 * progress / max, true, paint);
			}
			break;
		}
	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * Posts no redraw and does not re-clamp the stored progress. The new max applies on the next
	 * draw.
	 */
	public synchronized void setMax(int max) {

		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;

	}

	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * Negative progress throws and values above max are clamped to max. Progress and both texts
	 * are stored together, then postInvalidate schedules the redraw, so this works from a worker
	 * thread.
	 */
	public synchronized void showScore(int progress, String topText, String bottomText) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			this.bottomText = bottomText;
			this.topText = topText;
			postInvalidate();
		}

	}

	public int getCricleColor() {
		return circleColor;
	}

	public void setCricleColor(int circleColor) {
		this.circleColor = circleColor;
	}

	public int getCricleProgressColor() {
		return progressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.progressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

}
