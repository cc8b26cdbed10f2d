/*
 * Camera shutter callback bound to a CameraApp; onShutter takes no action.
 */
package com.valroto.exercise;

import android.hardware.Camera;

final class ShutterListener
  implements Camera.ShutterCallback
{

  ShutterListener(CameraApp cameraapp)
  {
	super();
	this.camera=cameraapp;
  }

  public void onShutter()
  {
  }
  final CameraApp camera;
}
