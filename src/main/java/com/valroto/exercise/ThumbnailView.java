package com.valroto.exercise;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The camera's small view of the last picture taken; hidden until there is one.
 */
public class ThumbnailView extends ImageView {

	public ThumbnailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPreviewBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap);
		setVisibility(VISIBLE);
	}
}
