/*
 * Camera error callback that logs error code 1 as a driver error and passes it to
 * CameraApp.handleCameraError, only logs code 100 (Camera.CAMERA_ERROR_SERVER_DIED), and ignores
 * all other codes.
 */
package com.valroto.exercise;

import android.hardware.Camera;
import android.util.Log;

final class CameraErrorCallback
  implements Camera.ErrorCallback
{
  CameraErrorCallback(CameraApp cameraapp)
  {
	super();
	this.camera=cameraapp;
  }

  public void onError(int i, Camera camera1)
  {
    switch (i)
    {
    case 1:
    	Log.d("CameraApp", "Camera Driver Error");
    	this.camera.handleCameraError();
      break;
    case 100:
    	Log.v("CameraApp", "media server died");
    }
  }
  final CameraApp camera;
}
