/*
 * Handles JPEG bytes from a capture for CameraApp. While the app is paused it only posts message 2
 * to the camera's handler. In review mode it saves the image, shows it in reviewImage and restarts
 * the preview, recording a failure in previewFailed. Otherwise it saves the data, puts a thumbnail
 * on thumbnailView, saves that bitmap again with keepOriginal cleared, and then records and
 * reports the second URI.
 */
package com.valroto.exercise;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

final class PictureTakenCallback
  implements Camera.PictureCallback
{
  PictureTakenCallback(CameraApp cameraapp)
  {
	super();
	this.camera=cameraapp;
  }

  public void onPictureTaken(byte[] data, Camera camera1)
  {
    if (this.camera.paused) {
    	this.camera.handler.sendEmptyMessage(2);
      return;
    }
    if (data == null) return;
    Uri uri;
    if (this.camera.reviewMode) {
    	this.camera.handler.sendEmptyMessage(2);
      uri = Storage.saveImage(this.camera, data, null, false, "jpeg", false);
      if (uri != null) {
    	  this.camera.reviewBitmap = CameraApp.loadBitmap(this.camera, uri.toString(), false);
    	  this.camera.reviewImage.setImageBitmap(this.camera.reviewBitmap);
        try {
          if (false) {
            throw (CameraException) null;
          }
        	this.camera.previewFailed = false;
        	this.camera.startPreview();
        } catch (CameraException cameraexception) {
          // Engineering builds (Build.TYPE "eng") rethrow the failure; on other builds only
          // previewFailed is set.
          if ("eng".equals(Build.TYPE)) {
            throw new RuntimeException(cameraexception);
          }
        	this.camera.previewFailed = true;
        }
      }
      return;
    }

    // A failed first save ends the callback with no thumbnail, list entry or save notice.
    if ((uri = Storage.saveImage(this.camera, data, null, false, "jpeg", false)) == null) return;

    Bitmap bitmap;
    if ((bitmap = CameraApp.loadBitmap(this.camera, uri.toString(), true)) != null) {
    	this.camera.thumbnailView.setPreviewBitmap(bitmap);
    }
    Storage.keepOriginal = false;
    // The second save passes no bytes, only the loaded bitmap, which is null when loading failed.
    Uri uri1 = Storage.saveImage(this.camera, null, bitmap, true, "jpeg", false);
    Log.d("CameraApp", "image path saved in capture" + uri1);
    ImageHandler.currentImage = Storage.lastImage;
    // The thread starts even for a null URI; its run then adds nothing.
    new ImageListThread(this, uri1).start();
    if (uri1 != null) 
      CameraApp.onImageSaved(this.camera, uri1);
  }

  final CameraApp camera;
}
