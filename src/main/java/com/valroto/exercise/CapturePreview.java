package com.valroto.exercise;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface the camera shows its preview on. When the surface comes, or a retry is asked for
 * after a camera error, it sends message 1 (set up the camera) to the camera's handler.
 */
public class CapturePreview extends SurfaceView implements SurfaceHolder.Callback {

	final CameraApp camera;
	final Handler handler;

	public CapturePreview(CameraApp cameraapp) {
		super(cameraapp);
		camera = cameraapp;
		handler = cameraapp.handler;
		getHolder().addCallback(this);
	}

	/** Tells of a camera error; its button tries the camera again. */
	void showError() {
		new AlertDialog.Builder(camera).setMessage(R.string.camera_error).setCancelable(false)
				.setPositiveButton(R.string.camera_retry, new PreviewClickListener(this)).show();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		handler.sendEmptyMessage(1);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
