/*
 * Maps cache keys to file paths inside one directory and deletes icon files there. open creates
 * the directory if needed and returns null unless usable space covers maxSize and the path is a
 * writable directory. getCachePath then either builds an icon_ name or takes the key's file-name
 * stem.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DiskLruCache
{
	private final static FilenameFilter iconFilter = new IconFileFilter();
	
	
	private final int maxCount = 64;
	private long maxSize = 5 * 1024 * 1024;
	private final File cacheDir;
	private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;	//压缩格式
	private int quality = 70;
	private int hitCount = 0;
	private int missCount = 0;
	private final Map lruMap = Collections
			.synchronizedMap(new LinkedHashMap(32, 0.75F, true));
	
	private DiskLruCache(File cacheDir, long maxSize)
	{
		this.cacheDir = cacheDir;
		this.maxSize = maxSize;
	}
	
	public static DiskLruCache open(Context context, File cacheDir,
			 long maxSize)
	{
		DiskLruCache cache = null;
		if (!cacheDir.exists())
		{
			cacheDir.mkdirs();
			Log.d("DiskLruCache", "cacheDir made:" + cacheDir.getPath());
		}
		long usableSpace = StorageUtils.getUsableSpace(cacheDir);	//计算储存空间使用情况

		// Example: asking for 5242880 bytes on a volume with 4194304 bytes usable returns null
		// here.
		if (usableSpace < maxSize) 
		{
			Log.e("DiskLruCache", "no enough disk space left ");
			return null;
		}
		else if (!cacheDir.isDirectory() || !cacheDir.canWrite())
			return null;
		Log.d("DiskLruCache", "cacheDir create:" + cacheDir.getPath());

		cache = new DiskLruCache(cacheDir, maxSize);

		return cache;
	}

	public static File getFile(Context context, String path)
	{
		return new File(path);
	}

	public static String buildIconPath(File file, String name)
	{
		String path = null;
		try
		{
			// Every '*' is dropped and the rest is URL-encoded, so name "a b*.png" becomes
			// icon_a+b.png; null comes back only if the encoding exception is raised.
			path = file.getAbsolutePath()
					+ File.separator
					+ "icon_"
					+ URLEncoder.encode(name.replace("*", ""),
							"UTF-8");
		} catch (UnsupportedEncodingException uee)
		{
			Log.e("DiskLruCache", "createFilePath - " + uee);
		}

		return path;
	}

	
	
	private String getKeyFromPath(String path) 
	{
		// Takes the text between the last '/' and the last '.', so ".../x/photo.jpg" gives
		// "photo". Folders and extension are dropped, so "/a/p.jpg" and "/b/p.png" share one file.
		// A key with no '.', or whose last '.' comes before its last '/', makes substring throw.
		return path.substring(path.lastIndexOf("/") + 1,
				path.lastIndexOf("."));
	}

	private static void deleteFiles(File file)
	{
		// Only icon_ files are removed; if listFiles returns null because the directory is gone or
		// unreadable, tmps.length throws NullPointerException.
		File[] tmps = file.listFiles(iconFilter);
		for (int i = 0; i < tmps.length; i++)
		{
			tmps[i].delete();
		}
	}

	public void clearCache()
	{
		deleteFiles(this.cacheDir);
	}

	public String getCachePath(String key, boolean isIcon)
	{
		if (isIcon)
			return buildIconPath(this.cacheDir, key);
		return this.cacheDir.getAbsolutePath() + File.separator
				+ getKeyFromPath(key);
	}

	public void setCompression(Bitmap.CompressFormat compressFormat,
			int quality)
	{
		this.compressFormat = compressFormat;
		this.quality = quality;
	}

}
