/*
 * Custom View that draws a circular download indicator. It draws a full circle in roundColor, then
 * an arc in roundProgressColor that sweeps clockwise from the top in proportion to progress/max.
 * For the hollow style with text enabled, it also draws a bold title and a percentage in the
 * middle. The constructor reads the settings from the RoundProgressBar XML attributes. setProgress
 * stores a clamped value and calls postInvalidate, so it can be called from a worker thread.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.valroto.exercise.R;

public class DownloadRoundProgressBar extends View {

	/**
	 * 画笔对象
	 */
	private Paint paint;
	/**
	 * 圆环的颜色
	 */
	private int roundColor;

	/**
	 * 圆环进度的颜色
	 */
	private int roundProgressColor;

	/**
	 * 中间进度百分比的字符串的颜色
	 */
	private int textColor;

	/**
	 * 中间进度百分比的字符串的字体
	 */
	private float textSize;

	/**
	 * 圆环的宽度
	 */
	private float roundWidth;

	/**
	 * 最大进度
	 */
	private int max;

	/**
	 * 当前进度
	 */
	private int progress;
	/**
	 * 是否显示中间的进度
	 */
	private boolean textIsDisplayable;

	/**
	 * 进度的风格，0 空心，1 实心
	 */
	private int style;

	public DownloadRoundProgressBar(Context context) {
		this(context, null);
	}

	public DownloadRoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Each attribute falls back to a default when absent: opaque red ring, green progress and
	 * text, 5 px text size and ring width, max 100, text shown, hollow style. The TypedArray is
	 * recycled only after every value is read.
	 */
	public DownloadRoundProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.paint = new Paint();
		// 获取自定义属性和一些初始化工作
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);

		// 获取自定义属性 - 圆环的颜色
		roundColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_roundColor, 0xFFFF0000);

		// 获取自定义属性 - 圆环进度的颜色
		roundProgressColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_roundProgressColor, 0xFF00FF00);

		// 获取自定义属性 - 中间进度百分比文字的颜色
		textColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_progressTextColor, 0xFF00FF00);

		// 获取自定义属性- 中间进度百分比文字的字体
		textSize = mTypedArray.getDimension(
				R.styleable.RoundProgressBar_progressTextSize, 5.0f);

		// 获取自定义属性 - 圆环的宽度
		roundWidth = mTypedArray.getDimension(
				R.styleable.RoundProgressBar_roundWidth, 5.0f);

		// 获取自定义属性 - 进度的最大值
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);

		// 获取自定义属性 - 是否显示中间的百分比
		textIsDisplayable = mTypedArray.getBoolean(
				R.styleable.RoundProgressBar_textIsDisplayable, true);

		// 获取自定义属性 - 进度显示的风格：空心或者实心
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
		// 回收 TypedArray
		mTypedArray.recycle();
	}

	/**
	 * Negative progress throws IllegalArgumentException, and values above max are clamped; for
	 * example, 150 with max 100 is stored as 100. The method shares the object lock with
	 * getProgress, getMax and setMax.
	 */
	public synchronized void setProgress(int progress, String title,
			String msg) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}

		if (progress > max) {
			progress = max;
		}

		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	public int getCricleColor() {
		return roundColor;
	}

	public int getCricleProgressColor() {
		return roundProgressColor;
	}

	public synchronized int getMax() {
		return max;
	}


	public synchronized int getProgress() {
		return progress;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		/**
		 * 画最外层的大圆环
		 */
		super.onDraw(canvas);
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// The radius is pulled in by half the stroke so the ring stays inside the view. For
		// example, width 200 with roundWidth 10 gives centre 100 and radius 95. Both centre
		// coordinates use half the width.
		int radius = (int) (centre - roundWidth / 2); // 圆环的半径
		paint.setColor(roundColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

		Log.e("log",centre+"");
		float titleTextSize = getResources().getDimension(R.dimen.bigFont_text_size);
		float msgTextSize = getResources().getDimension(R.dimen.commonFont_text_size);

		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(msgTextSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
		// Float division keeps fractions until the final cast; for example, progress 37 of 200
		// gives 18.5, shown as 18%.
		int percent = (int) (((float)progress / (float)max) * 100);  //百分比
		String text =  percent + "%";

		float textWidth = paint.measureText(text);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

		paint.setTextSize(titleTextSize);
		// The width is measured at title size with a trailing % and is used to centre the title;
		// the +15 and +20 offsets below shift the title and the percentage.
		float titleWidth = paint.measureText("视频下载中%");

		if (textIsDisplayable && style == 0) {
				paint.setColor(getResources().getColor(R.color.title_text_color));
				paint.setTextSize(titleTextSize);
				canvas.drawText("视频下载中", centre - titleWidth / 2+15, centre - titleTextSize / 2+15, paint);
				paint.setColor(getResources().getColor(R.color.title_text_color));
				paint.setTextSize(msgTextSize);
				canvas.drawText(text, centre - textWidth / 2, msgTextSize * 3 / 4 + centre+20, paint); //画出进度百分比
		}

		/**
		 * 画圆弧 ，画圆环的进度
		 */

		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(roundProgressColor);  //设置进度的颜色
		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius);  // 用于定义的圆弧的形状和大小的界限

		//设置进度是实心还是空心
		switch (style) {
		case 0: { // 空心
			paint.setStyle(Paint.Style.STROKE);
			// The sweep starts at -90 degrees, the top, and covers progress/max of 360 degrees;
			// for example, 50 of 200 gives 90 degrees. Zero progress draws no arc.
			if (progress != 0)
				canvas.drawArc(oval, -90, (int)((float)progress / max * 360), false, paint);  //根据进度画圆弧
			Log.e("develop_debug", "progress : "+progress+", max : "+max);
			break;
		}
		case 1: { // 实心
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// With useCenter true and a filled paint, the progress is drawn as a pie wedge. Style
			// values other than 0 and 1 draw no progress.
			if (progress != 0)
				canvas.drawArc(oval, -90,  (int)((float)progress / max * 360), true, paint);  //根据进度画圆弧
			Log.e("develop_debug", "progress : "+progress+", max : "+max);
			break;
		}
		}

	}

	/**
	 * These setters only store the value and do not request a redraw, so a change appears at the
	 * next draw.
	 */
	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}

	/**
	 * A negative max throws IllegalArgumentException. The current progress is not re-clamped to
	 * the new max.
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}
}
