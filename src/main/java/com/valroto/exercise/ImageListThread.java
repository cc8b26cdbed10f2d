/*
 * Background thread that appends a saved image's URI string to the static ImageHandler.imageList
 * and logs the list's new size; a null URI adds nothing.
 */
package com.valroto.exercise;

import android.net.Uri;
import android.util.Log;

class ImageListThread extends Thread
{
  ImageListThread(PictureTakenCallback picturetakencallback, Uri uri)
  {
	super();
    this.pictureCallback = picturetakencallback;
    this.uri = uri;
  }

  public void run()
  {
    if (uri == null) return;
    ImageHandler.imageList.add(uri.toString());
    Log.d("CameraApp", "ImageHandler.mImageList.size():" + ImageHandler.imageList.size());
  }

  final PictureTakenCallback pictureCallback;
  private final Uri uri;
}
