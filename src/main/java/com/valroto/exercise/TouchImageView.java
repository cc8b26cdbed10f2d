/*
 * An ImageView that drags with one finger and pinch-zooms with two by moving its own frame inside
 * its parent, then snaps back on release. mode is 1 for a drag, 2 once a second finger lands more
 * than 10 px away, and 0 when any finger lifts. On release the frame is refitted to the bitmap's
 * aspect, then restoreZoom brings the width back between baseWidth times minScale and maxScale, or
 * clampToBounds shifts it to cover or centre in the minWidth by minHeight area. baseWidth is
 * recorded on the first layout after each new bitmap.
 */
package com.valroto.exercise;

import android.graphics.Bitmap;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
	/**
	 * These must match the literals 3 and 4 that zoomFrame compares against.
	 */
	private final int ZOOM_IN = 3;
	private final int ZOOM_OUT = 4;

	private int mode;
	private float oldSpacing, newSpacing;
	private int lastRawX, lastRawY;
	private int downOffsetY, downX;
	private float pivotX, pivotY;

	private Bitmap bitmap;
	private TranslateAnimation translateAnim;
	/**
	 * Value 1 makes restoreZoom animate, and value 2 makes translateBy animate.
	 */
	private int animFlags;

	private int minWidth, minHeight;

	private int baseWidth;
	private int imageWidth, imageHeight;

	private float maxScale;
	private float minScale;
	private float midRatio;
	private float[] midPoint;

	/**
	 * Helper methods
	 */

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Mode 3 moves each edge outward and mode 4 moves it inward, so the point under the pinch
	 * stays put: on a 200 px wide view with midRatio 0.5 and a pinch at x 50, midPoint[0] is
	 * 0.125, left moves out 25 and right out 75, and 50 px from the left becomes 75 of 300, still
	 * 50 px from the old left.
	 */
	private void zoomFrame(float scale, int mode) {
		int left = 0;
		int right = 0;
		int top = 0;
		int bottom = 0;
		if (mode == 3) {
			left = getLeft() - (int) (midPoint[0] * getWidth());
			top = getTop() - (int) (midPoint[1] * getHeight());
			right = getRight() + (int) ((midRatio - midPoint[0]) * getWidth());
			bottom = getBottom()
					+ (int) ((midRatio - midPoint[1]) * getHeight());
		} else if (mode == 4) {
			left = getLeft() + (int) (midPoint[0] * getWidth());
			top = getTop() + (int) (midPoint[1] * getHeight());
			right = getRight() - (int) ((midRatio - midPoint[0]) * getWidth());
			bottom = getBottom()
					- (int) ((midRatio - midPoint[1]) * getHeight());
		}

		setFrame(left, top, right, bottom);
	}

	private void layoutAt(int left, int top, int right, int bottom) {
		layout(left, top, right, bottom);
	}

	/**
	 * Returns the point halfway between the first two pointers as the larger coordinate minus half
	 * the gap; x values 100 and 40 give 100 - 30 = 70.
	 */
	private float[] midPointOf(MotionEvent event) {
		float[] point = new float[2];
		float x0 = event.getX(0);
		float y0 = event.getY(0);
		float x1 = event.getX(1);
		float y1 = event.getY(1);
		point[0] = Math.abs((x1 - x0) / 2);
		point[1] = Math.abs((y1 - y0) / 2);
		point[0] = Math.max(x0, x1) - point[0];
		point[1] = Math.max(y0, y1) - point[1];
		return point;
	}

	/**
	 * Works out one shift per axis and applies both in one translateBy. An axis smaller than the
	 * minimum is centred in it: with minWidth 480, a width of 300 and left 50 give dX 90 - 50 =
	 * 40. A larger axis closes a gap at either edge: a width of 600 at left 20 gives dX -20.
	 */
	final void clampToBounds() {
		int dX = 0, dY = 0;

		if (getHeight() < minHeight)
			dY = (minHeight - getHeight()) / 2 - getTop();
		if (getWidth() < minWidth)
			dX = (minWidth - getWidth()) / 2 - getLeft();
		if (getHeight() >= minHeight) {
			if (getTop() > 0)
				dY = -getTop();
			if (getBottom() < minHeight)
				dY = minHeight - getBottom();
		}
		if (getWidth() >= minWidth) {
			if (getLeft() > 0)
				dX = -getLeft();
			if (getRight() < minWidth)
				dX = minWidth - getRight();
		}
		translateBy(dX, dY);
	}

	/**
	 * Keeps the top-left corner and sizes the frame to the biggest box with the bitmap's aspect
	 * that fits the current size, plus one pixel each way; a 400x300 view with an 800x400 bitmap
	 * gives scale 0.5 and a 401x201 frame.
	 */
	public void fitToView() {
		float scale = Math.min((float) getWidth() / (float) imageWidth,
				(float) getHeight() / (float) imageHeight);
		int nWidth = (int) (imageWidth * scale) + 1;
		int nHeight = (int) (imageHeight * scale) + 1;
		int top = getTop();
		int left = getLeft();

		layout(left, top, left + nWidth, top + nHeight);
	}

	/**
	 * With value 2 set, a 300 ms animation starts from the old position (offset -dX, -dY) and
	 * eases into the new one.
	 */
	public void translateBy(int dX, int dY) {
		layout(getLeft() + dX, getTop() + dY, getLeft() + dX + getWidth(),
				getTop() + dY + getHeight());
		if ((animFlags & 2) != 0) {
			translateAnim = new TranslateAnimation(-dX, 0, -dY, 0);
			translateAnim.setInterpolator(new AccelerateInterpolator());
			translateAnim.setDuration(300);
			startAnimation(translateAnim);
		}
	}

	/**
	 * Returns false when no pinch has set midPoint or when no resize was needed. Otherwise it
	 * steps the frame in or out around the pinch point until it is in range and records old-to-new
	 * size ratios; a width of 900 cut to 600 gives 1.5. It then either refits and clamps at once,
	 * or with value 1 runs a 300 ms scale from those ratios back to 1 around pivotX and pivotY.
	 */
	public boolean restoreZoom() {
		int width = getWidth();
		int height = getHeight();

		if (midPoint == null)
			return false;
		float scaleWidth = 1f, scaleHeight = 1f;

		if (getWidth() > baseWidth * maxScale) {
			while (getWidth() > baseWidth * maxScale) {
				int before = getWidth();
				setFrame(getLeft() + (int) (midPoint[0] * getWidth()),
						getTop() + (int) (midPoint[1] * getHeight()),
						getRight() - (int) ((midRatio - midPoint[0]) * getWidth()),
						getBottom() - (int) ((midRatio - midPoint[1]) * getHeight()));
				// Stops once a step no longer shrinks the width, so int truncation cannot keep
				// this loop spinning.
				if (getWidth() >= before)
					break;
			}
			scaleWidth = (float) width / (float) getWidth();
			scaleHeight = (float) height / (float) getHeight();
		}

		if (getWidth() < baseWidth * minScale) {
			while (getWidth() < baseWidth * minScale) {
				setFrame(getLeft() - (int) (midPoint[0] * getWidth()),
						getTop() - (int) (midPoint[1] * getHeight()),
						getRight() + (int) ((midRatio - midPoint[0]) * getWidth()),
						getBottom() + (int) ((midRatio - midPoint[1]) * getHeight()));
			}
			scaleWidth = (float) width / (float) getWidth();
			scaleHeight = (float) height / (float) getHeight();
		}
		if (scaleWidth == 1 && scaleHeight == 1) {
			return false;
		}
		if ((animFlags & 1) == 0) {
			fitToView();
			clampToBounds();
		} else {
			ScaleAnimation anim = new ScaleAnimation(scaleWidth, 1, scaleHeight,
					1, ScaleAnimation.RELATIVE_TO_SELF, pivotX,
					ScaleAnimation.RELATIVE_TO_SELF, pivotY);
			anim.setDuration(300);
			anim.setInterpolator(new AccelerateInterpolator());
			anim.setAnimationListener(new ImageAnimationListener(this));
			startAnimation(anim);
		}
		return true;

	}

	@Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
		super.onLayout(arg0, arg1, arg2, arg3, arg4);
		// Runs only while baseWidth is 0, which is the first layout after a new bitmap. The clamp
		// runs with animFlags 0 so the first placement is instant, and then both animations are
		// turned on.
		if (baseWidth == 0) {
			baseWidth = arg3 - arg1;
			fitToView();
			animFlags = 0;
			clampToBounds();
			animFlags = 3;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// first finger down
		case MotionEvent.ACTION_DOWN:
			mode = 1;
			lastRawX = (int) event.getRawX();
			lastRawY = (int) event.getRawY();
			downX = (int) event.getX();
			downOffsetY = lastRawY - this.getTop();
			if (event.getPointerCount() == 2) {
				oldSpacing = spacing(event);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// single finger is touched
			if (mode == 1) {
				// Lays out at the raw position stored by the previous event before storing this
				// one, so the frame trails the finger by one event.
				layoutAt(lastRawX - downX, lastRawY - downOffsetY, lastRawX
						+ getWidth() - downX, lastRawY - downOffsetY
						+ getHeight());
				lastRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();
			}
			// 双指触摸
			else if (mode == 2 && spacing(event) > 10f) {

				newSpacing = spacing(event);
				// Any change over 5 px makes one fixed step in or out, whatever its size; smaller
				// changes add up because oldSpacing is kept until a step happens.
				float scale = newSpacing - oldSpacing;
				if (scale != 0 && Math.abs(scale) > 5) {
					if (scale > 0) {
						zoomFrame(midRatio, ZOOM_IN);
					} else {
						zoomFrame(midRatio, ZOOM_OUT);
					}
					oldSpacing = newSpacing;
				}
			}
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			// midPoint starts in pixels and becomes a fraction of the view times midRatio for
			// zoomFrame, while pivotX and pivotY keep the plain fraction for the scale animation;
			// a midpoint at 50 on a 200 px view gives 0.25.
			midPoint = midPointOf(event);
			pivotX = midPoint[0] / getWidth();
			pivotY = midPoint[1] / getHeight();
			midPoint[0] = (midPoint[0] / getWidth()) * midRatio;
			midPoint[1] = (midPoint[1] / getHeight()) * midRatio;
			// When the fingers are 10 px apart or closer, mode stays 1 and the drag goes on.
			if (spacing(event) > 10f) {
				mode = 2;
				oldSpacing = spacing(event);
			}
			break;

		case MotionEvent.ACTION_POINTER_UP:

		case MotionEvent.ACTION_UP:
			mode = 0;

			// clampToBounds runs here only when restoreZoom returned false.
			fitToView();
			if (!restoreZoom())
				clampToBounds();

			break;
		}

		// Consuming every event keeps the later MOVE and UP events coming to this view.
		return true;
	}

	/**
	 * Overrides
	 */

	@Override
	public void setImageBitmap(Bitmap bmp) {
		super.setImageBitmap(bmp);
		// Putting this back to 0 makes the next onLayout measure and fit again for the new image.
		baseWidth = 0;
		imageWidth = bmp.getWidth();
		imageHeight = bmp.getHeight();
		// 当设置新的Bitmap时刷新旧的Bitmap
		if (bitmap != null && !bitmap.isRecycled()) {
			// recycle the former bitmap
			bitmap.recycle();
		}
		bitmap = bmp;
	}

	protected TouchImageView() {
		super(null);
	}

}
