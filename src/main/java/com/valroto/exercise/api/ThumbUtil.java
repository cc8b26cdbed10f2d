package com.valroto.exercise.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** The thumbnail bytes that a WeChat share carries. */
public class ThumbUtil {

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
