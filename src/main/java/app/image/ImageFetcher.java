/*
 * Downloads an image URL into a file cache and decodes it at the requested size. processBitmap
 * calls the static downloadToCache, which reuses an existing file or streams the HTTP body into a
 * new one. It then passes that file to the inherited sampled decoder with reqWidth and reqHeight.
 * The cache directory sits in a static field that every constructor overwrites, so all instances
 * and static calls share whichever value was set last.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageFetcher extends ResourceImageWorker
{
	/**
	 * While this is null, downloadToCache fails inside new File with NullPointerException, so a
	 * constructor (or a direct assignment) must run first.
	 */
	public static String httpCacheDir;

	public ImageFetcher(Context context, int reqWidth, int reqHeight, String httpCacheDir)
	{
		super(context, reqWidth, reqHeight, httpCacheDir);
		ImageFetcher.httpCacheDir = httpCacheDir;
		init(context);
	}
	
	/**
	 * 从网络获取图片缓存到本地;若图片已经在本地，则跳过下载
	 */
	public static File downloadToCache(Context context, String url, boolean isChecked) 
	{
		BufferedInputStream in = null;
		HttpURLConnection urlConnection = null;
		BufferedOutputStream out = null;
		File cacheFile = null;
		
		// A fresh DiskLruCache is opened on every call and requires 5 MiB of usable space, so a
		// nearly full disk makes every download return null.
		DiskLruCache cache = DiskLruCache.open(context,
				DiskLruCache.getFile(context, httpCacheDir),
				5 * 1024 * 1024);

		if (cache == null) {
			Log.d("ImageFetcher", "cache is not created");
			return null;
		}

		
		// isChecked picks the icon_ file name; otherwise the URL's file-name stem is used, so
		// same-stem URLs land on the same file.
		cacheFile = new File(cache.getCachePath(url, isChecked));
		Log.d("ImageFetcher", "cacheFile :" + cacheFile.getPath());
	
		if ( cacheFile != null && cacheFile.exists() && ! cacheFile.isDirectory()) 
		{
			//在本地找到照片
			Log.d("ImageFetcher", "TODO downloadBitmap - found in http cache - "
							+ url);

		} else
		{
			//从网络下载图片
			Log.d("ImageFetcher", "TODO downloadBitmap - file not exist in local,try to downloading from net - " + url);
			StorageUtils.disableConnectionReuseIfNeeded();
			try 
			{
				// For HTTP error statuses getInputStream throws IOException, so such responses
				// take the catch path below.
				final URL mURL = new URL(url);
				urlConnection = (HttpURLConnection) mURL .openConnection();
				in = new BufferedInputStream(urlConnection.getInputStream(), 8 * 1024);
				out = new BufferedOutputStream( new FileOutputStream(cacheFile), 8 * 1024);

				int b;	//下载图片到缓存
				while ((b = in.read()) != -1) 
				{
					out.write(b);
				}
				out.flush();
				Log.d("ImageFetcher", "TODO downloadBitmap -download complete from net - " + url);

			} catch (IOException e) 
			{
				Log.e("ImageFetcher", "TODO Error in downloadBitmap - " + e);
				Log.e("ImageFetcher", "TODO Error in downloadBitmap - " + cacheFile);
				// The partial file is deleted so the exists() check above can't later serve a
				// truncated image as a cache hit.
				cacheFile.delete();
				return null;
			} finally 
			{
				try 
				{
					if (in != null) {
						in.close();
					}
					if (urlConnection != null) {
						urlConnection.disconnect();
					}
					if (out != null)
						out.close();
				} catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
		return cacheFile;
	}

	
	private void init(Context context) {
		checkConnection(context);
	}

	/**
	 * Only logs when there is no active or connecting network; construction continues either way.
	 */
	private void checkConnection(Context context)
	{
		final ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
			Log.e("ImageFetcher", "checkConnection - no connection found");
		}
	}

	/**
	 *从网络 下载图片 到本地 , 后  从本地载入图片到内存
	 */
	@Override
	protected Bitmap processBitmap(String url,boolean isChecked)
	{
		Log.d("ImageFetcher", "processBitmap - " + url);
		
		final File f = downloadToCache(this.context, url, isChecked);
		
		if (f == null) {
			Log.d("ImageFetcher",
					"TODO file is null after trying to download from the net"
							+ url);
		}

		Bitmap bitmap = null;
		if (f != null) {
			Log.d("ImageFetcher", "try to decodeSampledBitmapFromFile:" + f.toString());
			
			bitmap = decodeSampledBitmapFromFile(f.toString(), this.reqWidth,
					this.reqHeight);
		}

		return bitmap;
	}

}
