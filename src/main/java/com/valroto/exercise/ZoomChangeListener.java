/*
 * Follows smooth-zoom steps for CameraApp, storing each value and moving the zoom control to
 * match.
 */
package com.valroto.exercise;

import android.hardware.Camera;

final class ZoomChangeListener
  implements Camera.OnZoomChangeListener
{

  ZoomChangeListener(CameraApp cameraapp)
  {
	super();
	this.camera=cameraapp;
  }

  public void onZoomChange(int i, boolean flag, Camera camera1)
  {
	  this.camera.zoomValue = i;
	  this.camera.zoomControl.setZoom(i);
    // When a zoom stops short of the target while zoomState is nonzero, zooming resumes: stopping
    // at 6 with target 10 restarts startSmoothZoom(10) and sets zoomState to 1. Reaching the
    // target resets zoomState to 0.
    if (flag && this.camera.zoomState != 0) {
      if (i != this.camera.targetZoomValue) {
    	  this.camera.cameraDevice.startSmoothZoom(this.camera.targetZoomValue);
    	  this.camera.zoomState = 1;
        return;
      }
      this.camera.zoomState = 0;
    }
  }
  
  final CameraApp camera;
}
