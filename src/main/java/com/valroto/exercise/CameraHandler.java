/*
 * Routes messages for CameraApp: what 1 sets up the camera, 2 ends a capture and 3 finishes the
 * activity, while any other code is only logged. Built without a Looper, it handles messages on
 * the thread that created it.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class CameraHandler extends Handler {
	CameraHandler(CameraApp cameraapp) {
		super();
		camera = cameraapp;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			Log.v("CameraApp", (new StringBuilder()).append("Unhandled message: ").append(message.what).toString());
			return;

		case 1: // '\001'
			camera.setupCamera();
			return;

		case 2: // '\002'
			camera.onCaptureFinished();
			return;

		case 3: // '\003'
			camera.finish();
			return;
		}
	}

	final CameraApp camera;
}
