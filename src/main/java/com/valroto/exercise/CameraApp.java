package com.valroto.exercise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import app.image.ResourceImageWorker;

import java.io.File;

/**
 * The custom camera: a preview, a shutter that focuses while pressed and takes the picture on a
 * click, a zoom bar and the device's orientation for the picture's rotation. A picture is saved to
 * the card (Storage), shown as a thumbnail and handed back as the result's data. Started with
 * MediaStore.ACTION_IMAGE_CAPTURE it reviews each picture instead: a tap on it hands it back.
 */
public class CameraApp extends Activity implements ShutterButtonListener, SeekBar.OnSeekBarChangeListener,
		View.OnClickListener {

	/** Longest side of the thumbnail a picture is saved again as. */
	static final int THUMBNAIL_SIDE = 800;

	final CameraHandler handler = new CameraHandler(this);
	Camera cameraDevice;
	CapturePreview preview;
	ImageView reviewImage;
	Bitmap reviewBitmap;
	ThumbnailView thumbnailView;
	ZoomControl zoomControl;
	ShutterButton shutterButton;
	private OrientationListener orientationListener;
	boolean reviewMode;
	boolean paused;
	boolean previewing;
	boolean previewFailed;
	boolean capturing;
	int orientation;
	int zoomValue;
	int targetZoomValue;
	int zoomState;

	/** The orientation rounded to the nearest multiple of 90 degrees. */
	static int roundOrientation(int orientation) {
		return ((orientation + 45) / 90 * 90) % 360;
	}

	/** The picture at the Uri, decoded at thumbnail size or at most the display's size. */
	static Bitmap loadBitmap(CameraApp camera, String uri, boolean thumbnail) {
		Display display = camera.getWindowManager().getDefaultDisplay();
		String path = Uri.parse(uri).getPath();
		if (thumbnail)
			return ResourceImageWorker.decodeSampledBitmapFromFile(path, THUMBNAIL_SIDE, THUMBNAIL_SIDE);
		return ResourceImageWorker.decodeSampledBitmapFromFile(path, display.getWidth(), display.getHeight());
	}

	/** The saved picture is the result; the camera stays open for the next one. */
	static void onImageSaved(CameraApp camera, Uri uri) {
		camera.setResult(RESULT_OK, new Intent().setData(uri));
		camera.handler.sendEmptyMessage(2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_app);
		reviewMode = MediaStore.ACTION_IMAGE_CAPTURE.equals(getIntent().getAction());
		preview = new CapturePreview(this);
		((ViewGroup) findViewById(R.id.camera_preview)).addView(preview);
		reviewImage = (ImageView) findViewById(R.id.review_image);
		reviewImage.setOnClickListener(this);
		thumbnailView = (ThumbnailView) findViewById(R.id.thumbnail);
		zoomControl = (ZoomControl) findViewById(R.id.zoom_control);
		zoomControl.setOnSeekBarChangeListener(this);
		shutterButton = (ShutterButton) findViewById(R.id.shutter_button);
		shutterButton.setOnShutterButtonListener(this);
		orientationListener = new OrientationListener(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		orientationListener.enable();
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		orientationListener.disable();
		closeCamera();
	}

	/** Opens the camera, if it is not open, and starts its preview; without a camera it closes. */
	void setupCamera() {
		if (paused)
			return;
		if (cameraDevice == null) {
			try {
				cameraDevice = Camera.open();
			} catch (RuntimeException e) {
				Log.e("CameraApp", "cannot open camera", e);
			}
			if (cameraDevice == null) {
				Toast.makeText(this, R.string.camera_open_failed, Toast.LENGTH_LONG).show();
				handler.sendEmptyMessage(3);
				return;
			}
			cameraDevice.setErrorCallback(new CameraErrorCallback(this));
			cameraDevice.setZoomChangeListener(new ZoomChangeListener(this));
			Camera.Parameters parameters = cameraDevice.getParameters();
			zoomControl.setMax(parameters.isZoomSupported() ? parameters.getMaxZoom() : 0);
			zoomValue = targetZoomValue = zoomState = 0;
			zoomControl.setZoom(0);
		}
		if (previewing)
			return;
		try {
			previewFailed = false;
			startPreview();
		} catch (CameraException e) {
			previewFailed = true;
		}
	}

	void startPreview() throws CameraException {
		try {
			cameraDevice.setPreviewDisplay(preview.getHolder());
			cameraDevice.setDisplayOrientation(90);
			cameraDevice.startPreview();
		} catch (Exception e) {
			throw new CameraException();
		}
		previewing = true;
	}

	private void closeCamera() {
		if (cameraDevice != null) {
			cameraDevice.release();
			cameraDevice = null;
		}
		previewing = false;
		capturing = false;
	}

	/** The driver failed: the camera is released and a dialog offers to open it again. */
	void handleCameraError() {
		closeCamera();
		preview.showError();
	}

	/** The picture has been handled: the preview runs again for the next one. */
	void onCaptureFinished() {
		capturing = false;
		if (!paused && cameraDevice != null && !previewing)
			setupCamera();
	}

	public void onShutterStateChanged(ShutterButton button, boolean pressed) {
		if (pressed && previewing && !capturing)
			cameraDevice.autoFocus(null);
	}

	/** Takes a picture, rotated to the way the device is held (the sensor lies at 90 degrees). */
	public void onShutterClick(ShutterButton button) {
		if (!previewing || capturing)
			return;
		capturing = true;
		Camera.Parameters parameters = cameraDevice.getParameters();
		parameters.setRotation((orientation + 90) % 360);
		cameraDevice.setParameters(parameters);
		cameraDevice.takePicture(new ShutterListener(this), null, new PictureTakenCallback(this));
		previewing = false;
	}

	/** A tap on the reviewed picture hands it back. */
	public void onClick(View v) {
		if (reviewBitmap != null && Storage.lastImage != null) {
			setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(Storage.lastImage))));
			finish();
		}
	}

	/** Zooms smoothly to the step chosen on the bar; ZoomChangeListener follows it to there. */
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (!fromUser || cameraDevice == null)
			return;
		targetZoomValue = progress;
		Camera.Parameters parameters = cameraDevice.getParameters();
		if (!parameters.isSmoothZoomSupported()) {
			parameters.setZoom(progress);
			cameraDevice.setParameters(parameters);
			zoomValue = progress;
		} else if (zoomState == 0 && progress != zoomValue) {
			cameraDevice.startSmoothZoom(progress);
			zoomState = 1;
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
