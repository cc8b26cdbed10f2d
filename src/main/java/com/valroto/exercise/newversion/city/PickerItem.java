/*
 * Holds and draws one row of a ScrollerNumberPicker, reading colours, text sizes and view and item
 * dimensions from that shared picker. The row's drawn top is position plus dragOffset.
 * setDragOffset changes only the temporary drag part, while shift folds a step into position and
 * clears the drag. draw picks colour and size by whether the row touches the middle band, measures
 * the text, and paints only when isVisible holds.
 */
package com.valroto.exercise.newversion.city;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

class PickerItem {
	public String text;
	public int value;
	public int x;
	final ScrollerNumberPicker picker;
	private Paint paint;
	private Rect textBounds;
	public int position;
	public int dragOffset;

	public PickerItem(ScrollerNumberPicker picker) {
		this.picker = picker;
		this.value = 0;
		this.text = "";
		this.x = 0;
		this.position = 0;
		this.dragOffset = 0;
	}

	public void setDragOffset(int dragOffset) {
		this.dragOffset = dragOffset;
	}

	public void draw(Canvas canvas) {
		if (this.paint == null) {
			this.paint = new Paint();
			this.paint.setAntiAlias(true);
		}
		if (this.textBounds == null) {
			this.textBounds = new Rect();
		}
		if (isAtCenter()) {
			this.paint.setColor(this.picker.selectedColor);

			float distance = getCenterOffset();
			float absDistance = distance > 0.0F ? distance : -1.0F * distance;

			float textSize = this.picker.normalTextSize;
			float diff = this.picker.selectedTextSize - this.picker.normalTextSize;
			// Size grows linearly toward selectedTextSize as the row nears dead centre; normal 14,
			// selected 20, itemHeight 40 and a 10-pixel offset give 14 + 6 × (1 − 0.25) = 18.5.
			textSize += diff * (1.0F - absDistance / this.picker.itemHeight);
			this.paint.setTextSize(textSize);
		} else {
			this.paint.setColor(this.picker.normalColor);
			this.paint.setTextSize(this.picker.normalTextSize);
		}

		// Bounds are measured before isVisible is called, because isVisible reads the text height
		// from them.
		this.paint.getTextBounds(this.text, 0, this.text.length(),
				this.textBounds);
		if (isVisible()) {
			// Centres the text horizontally on x plus half the view width, and puts the baseline
			// half the text height below the row's middle so the glyphs sit vertically centred in
			// the row.
			canvas.drawText(this.text, this.x + this.picker.viewWidth / 2.0F
					- this.textBounds.width() / 2, this.position
					+ this.dragOffset + this.picker.itemHeight / 2
					+ this.textBounds.height() / 2, this.paint);
		}
	}

	public boolean isVisible() {
		if (this.position + this.dragOffset > this.picker.viewHeight) {
			return false;
		}
		if (this.position + this.dragOffset + this.picker.itemHeight / 2
				+ this.textBounds.height() / 2 < 0) {
			return false;
		}
		return true;
	}

	public void shift(int i) {
		this.dragOffset = 0;
		this.position += i;
	}

	/**
	 * True when the row's top edge or bottom edge falls inside the middle band (half an item above
	 * and below the view centre, narrowed by 2 pixels at each end), or when the row covers that
	 * whole band.
	 */
	public boolean isAtCenter() {
		return ((this.position + this.dragOffset >= this.picker.viewHeight / 2.0F
				- this.picker.itemHeight / 2 + 2.0F) && (this.position + this.dragOffset <= this.picker.viewHeight / 2.0F
				+ this.picker.itemHeight / 2 - 2.0F))
				|| ((this.position + this.dragOffset + this.picker.itemHeight >= this.picker.viewHeight / 2.0F
						- this.picker.itemHeight / 2 + 2.0F) && (this.position
						+ this.dragOffset + this.picker.itemHeight <= this.picker.viewHeight / 2.0F
						+ this.picker.itemHeight / 2 - 2.0F))
				|| ((this.position + this.dragOffset <= this.picker.viewHeight / 2.0F
						- this.picker.itemHeight / 2 + 2.0F) && (this.position
						+ this.dragOffset + this.picker.itemHeight >= this.picker.viewHeight / 2.0F
						+ this.picker.itemHeight / 2 - 2.0F));
	}

	/**
	 * Positive when the row sits above its centred place, negative when below, zero when exactly
	 * centred.
	 */
	public float getCenterOffset() {
		return this.picker.viewHeight / 2.0F - this.picker.itemHeight / 2
				- (this.position + this.dragOffset);
	}
}
