package com.valroto.exercise.image.loader;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the picture files of a folder: jpg, jpeg, png, gif and bmp.
 */
public class ImageFileFilter implements FileFilter {

	public boolean accept(File file) {
		String name = file.getName().toLowerCase();
		return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
				|| name.endsWith(".gif") || name.endsWith(".bmp"));
	}
}
