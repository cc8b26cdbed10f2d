package com.valroto.exercise;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.login.BitmapCache2;

import app.image.ImageFetcher;
import app.image.ResourceImageWorker;

import java.io.File;

/** Pictures by URL or file: fetched into the image cache, or read and scaled from a file. */
public class BitmapDownloader {
	/** The longest side a photo taken for upload keeps. */
	static final int PHOTO_SIZE = 1024;

	/**
	 * The picture at url, kept in the image cache (named after the URL's last segment, or after
	 * the whole URL when no file name comes from it); null if it can't be had.
	 */
	public static Bitmap download(String url, String fileName) {
		Context context = SportsApp.getContext();
		ImageFetcher.httpCacheDir = "images";
		File file = ImageFetcher.downloadToCache(context, url, fileName == null);
		return file == null ? null : BitmapFactory.decodeFile(file.getPath());
	}

	public static Bitmap loadBitmap(String path) {
		return path == null ? null : BitmapFactory.decodeFile(path);
	}

	/** Scales a photo down to PHOTO_SIZE and saves it beside the original; returns the new path. */
	public static String processImagePath(String path) {
		Bitmap bitmap = ResourceImageWorker.decodeSampledBitmapFromFile(path, PHOTO_SIZE, PHOTO_SIZE);
		String small = path.replaceFirst("(\\.[^./]*)?$", "_s.jpg");
		return bitmap != null && BitmapCache2.saveWithQuality(small, bitmap, 90) ? small : path;
	}

	public static boolean isNetworkAvailable(Context context) {
		return BitmapCache2.isNetworkAvailable(context);
	}

	/** The icon of each sport type, in the order of R.array.sportTypes. */
	static final int[] TYPE_ICONS = {R.drawable.run_start_default_running, R.drawable.run_start_default_persontenance,
			R.drawable.run_start_default_ballgames, R.drawable.run_start_default_outdoorclimbing,
			R.drawable.run_start_default_free, R.drawable.run_start_default_exercise, R.drawable.mountaineering,
			R.drawable.run_start_default_cycling, R.drawable.run_start_free_default_walking,
			R.drawable.run_start_default_swiming, R.drawable.run_start_default_aerobics,
			R.drawable.run_start_default_skiing, R.drawable.run_start_default_iceandsnow, R.drawable.treadmill,
			R.drawable.driving, R.drawable.fitness_exercise, R.drawable.run_start_default_yoga};

	/** The drawable of a sport type; an unknown type shows the free sport icon. */
	public static int getTypeIcon(int type) {
		return type >= 0 && type < TYPE_ICONS.length ? TYPE_ICONS[type] : R.drawable.run_start_default_free;
	}

	/** The icon of a friend's last task: the icon of its sport type, the free sport's when unknown. */
	public static int getTaskIconResource(String sportType, String unread) {
		try {
			return getTypeIcon(Integer.parseInt(sportType));
		} catch (NumberFormatException e) {
			return R.drawable.run_start_default_free;
		}
	}

	static final int[] MEDALS = {R.drawable.medal_none, R.drawable.medal_bronze, R.drawable.medal_silver,
			R.drawable.medal_gold};

	/** The medal picture of a user level; levels past gold keep the gold medal. */
	public static int getMedalResource(int level) {
		return MEDALS[Math.max(0, Math.min(level, MEDALS.length - 1))];
	}
}
