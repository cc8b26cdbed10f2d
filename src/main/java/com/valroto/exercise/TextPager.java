/*
 * Wraps a string into lines no wider than maxWidth pixels and draws them onto a Canvas in dark
 * gray. reset must run before draw, because it clears lines, sets up the Paint and calls layout.
 * The constructor only stores the settings.
 */
package com.valroto.exercise;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Vector;

public class TextPager {
	private int left = 0;
	private int top = 0;
	private int maxWidth = 0;
	private int maxHeight = 0;
	private int lineHeight = 0;
	private int maxVisibleLines = 0;
	private int extraGap = 0;
	private int extraPadding = 0;
	private int indent = 0;
	private int lineCount = 0;
	private int firstLine = 0;
	private int textSize = 0;
	private String text = "";
	private Vector lines = null;
	private Paint paint = null;

	public TextPager(String string, int l, int t, int mw, int mh, int id, int ts) {
		this.paint = new Paint();
		this.lines = new Vector();
		this.text = string;
		this.left = l;
		this.top = t;
		this.maxWidth = mw;
		this.maxHeight = mh;
		this.indent = id;
		this.textSize = ts;
	}

	public void reset() {
		this.lines.clear();
		this.lineCount = 0;
		this.paint.setTextSize(this.textSize);
		this.paint.setColor(Color.DKGRAY);
		layout();
	}

	public void draw(Canvas canvas) {
		int i = this.firstLine;
		// j runs up to maxVisibleLines inclusive, so one line more than that count can be drawn.
		for (int j = 0; i < this.lineCount && j <= this.maxVisibleLines; i++) {
			canvas.drawText((String) this.lines.elementAt(i), this.left, this.top + j
					* this.lineHeight, this.paint);
			j += 1;
		}
	}

	public void layout() {
		Paint.FontMetrics fontmetrics = this.paint.getFontMetrics();
		// Example: a top of -20.3 and a descent of 5.1 give ceil(25.4) + 2 = 28 px per line. A
		// maxHeight of 300 then allows 10 lines.
		this.lineHeight = (int) (Math.ceil(fontmetrics.descent - fontmetrics.top) + 2D);
		this.maxVisibleLines = this.maxHeight / this.lineHeight;
		int i = this.text.length();
		int j = 0;
		int k = 0;
		for (int m = 0;; m++) {
			if (m >= i) {
				return;
			}
			char c = this.text.charAt(m);
			float[] af = new float[1];
			paint.getTextWidths(String.valueOf(c), af);
			if (c == '\n') {
				lineCount = 1 + lineCount;
				lines.addElement(this.text.substring(k, m));
				k = m + 1;
				j = 0;
			} else {
				j += (int) Math.ceil(af[0]);
				// On overflow the line ends before this char, and m-- makes the loop read it again
				// as the next line's first char. With 30 px chars and maxWidth 100, "abcd" becomes
				// "abc" and "d". The m > k test puts a char wider than maxWidth on a line of its
				// own instead of looping forever.
				if (j > this.maxWidth && m > k) {
					lineCount = 1 + lineCount;
					lines.addElement(this.text.substring(k, m));
					k = m;
					m--;
					j = 0;
				} else if (m == i - 1) {
					lineCount = 1 + lineCount;
					lines.addElement(this.text.substring(k, i));
				}
			}
		}
	}
}
