package com.valroto.exercise;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The photos taken with the camera while the app runs: the paths saved so far, appended by
 * ImageListThread, and the last one saved.
 */
public class ImageHandler {
	public static final List imageList = Collections.synchronizedList(new ArrayList());
	public static String currentImage;
}
