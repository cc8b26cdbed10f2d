/*
 * Passes device orientation changes to CameraApp, storing the value as rounded by
 * CameraApp.roundOrientation.
 */
package com.valroto.exercise;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener
{

	public OrientationListener(CameraApp cameraapp, Context context)
	{
		super(context);
		camera = cameraapp;
	}

	public void onOrientationChanged(int i)
	{
		// -1 is OrientationEventListener.ORIENTATION_UNKNOWN, which leaves the last stored
		// orientation in place.
		if (i != -1)
			camera.orientation = CameraApp.roundOrientation(i);
	}

	final CameraApp camera;
}
