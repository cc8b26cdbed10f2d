/*
 * Sets up the disk side of an image cache from ImageCacheParams. uniqueName is taken as the
 * directory path, and when disk caching is on the cache is opened with the given size and
 * compression.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;

public class ImageCache
{
  static final Bitmap.CompressFormat defaultCompressFormat = Bitmap.CompressFormat.JPEG;
  private DiskLruCache diskCache;

  public ImageCache(Context context, ImageCacheParams params)
  {
    initDiskCache(context, params);
  }

  private void initDiskCache(Context context, ImageCacheParams params)
  {
    File diskCacheDir = DiskLruCache.getFile(context, params.uniqueName);
    Log.d("ImageCache", "diskCacheDir:" + diskCacheDir.getPath());
    Log.d("ImageCache", "diskCacheDir:" + params.uniqueName);
    if (params.diskCacheEnabled) 
    {
      this.diskCache = DiskLruCache.open(context, diskCacheDir, params.diskCacheSize);
      Log.d("ImageCache", "mDiskCache:" + this.diskCache);
      // diskCache stays null when disk caching is disabled or open refused; initOnCreate then
      // wipes only icon_ files.
      if (this.diskCache != null)
      {
        this.diskCache.setCompression(params.compressFormat, params.compressQuality);
        if (params.initOnCreate)
          this.diskCache.clearCache();
      }
      else Log.e("ImageCache", "mDiskCache IS NULL");  
    }
  }
}
