/*
 * Mutable settings read by ImageCache; the 5242880 defaults equal 5 * 1024 * 1024 bytes, and
 * uniqueName serves as the cache directory path.
 */
package app.image;

import android.graphics.Bitmap;

public class ImageCacheParams
{
  public int memCacheSize = 5242880;
  public int diskCacheSize = 5242880;
  public Bitmap.CompressFormat compressFormat = ImageCache.defaultCompressFormat;
  public int compressQuality = 70;
  public boolean memoryCacheEnabled = false;
  public boolean diskCacheEnabled = true;
  public boolean initOnCreate = false;
  public String uniqueName;
 
  
  public ImageCacheParams(String uniqueName)
  {
    this.uniqueName = uniqueName;
  }
}
