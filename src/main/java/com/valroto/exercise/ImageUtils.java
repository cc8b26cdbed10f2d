package com.valroto.exercise;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Helpers of the photo folder: the order of its files and freeing the grid's pictures.
 */
public class ImageUtils {

	/** Newest first. */
	public static void sortFiles(File[] files) {
		Arrays.sort(files, new Comparator<File>() {
			public int compare(File a, File b) {
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
	}

	/** Takes the pictures out of the image views in the group and, when deep, in its groups too. */
	public static void recycleViews(ViewGroup group, boolean deep) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ImageView)
				((ImageView) child).setImageDrawable(null);
			else if (deep && child instanceof ViewGroup)
				recycleViews((ViewGroup) child, true);
		}
	}
}
