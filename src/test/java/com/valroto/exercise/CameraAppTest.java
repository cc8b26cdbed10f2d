/*
 * Tests the custom camera activity under Robolectric, with JpegCamera replacing takePicture so the
 * shutter delivers a real JPEG. start() reports external storage as mounted, builds the activity
 * and drains the main looper so work posted during setup has run. The tests cover a plain capture
 * that saves a thumbnail and returns its Uri while previewing again, a capture intent that holds
 * the picture for review until tapped, a driver error that releases the device and reopens it from
 * the dialog, and a smooth zoom that goes on to the bar's chosen step.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.valroto.exercise.newversion.act.SignedIn;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The custom camera: taking a picture, reviewing one for a caller, and a camera error. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraAppTest.JpegCamera.class)
public class CameraAppTest {

	/** The device's camera, giving a real jpeg as the picture. */
	@Implements(Camera.class)
	public static class JpegCamera extends ShadowCamera {
		/**
		 * Builds a 64x48 bitmap, compresses it to JPEG at quality 90, fires the shutter callback
		 * and hands the bytes to the jpeg callback at once; the raw callback is never called and
		 * the camera argument is null.
		 */
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			shutter.onShutter();
			jpeg.onPictureTaken(out.toByteArray(), null);
		}
	}

	private static CameraApp start(Intent intent) {
		// External storage is reported as mounted before setup so the activity can save pictures.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CameraApp camera = Robolectric.buildActivity(CameraApp.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return camera;
	}

	@Test
	public void takesAPictureTurnedAsTheDeviceIsHeldAndHandsBackItsThumbnail() throws Exception {
		CameraApp camera = start(new Intent());
		// imageList is static and can keep entries from earlier tests, so every count here is
		// taken relative to its size now.
		int taken = ImageHandler.imageList.size();
		assertTrue(shadowOf(camera.cameraDevice).isPreviewing());
		// The device is turned to 100 degrees, then given -1, the platform's unknown-orientation
		// value; the rotation of 180 asserted below shows the 100 reading is the one kept.
		new OrientationListener(camera, camera).onOrientationChanged(100);
		new OrientationListener(camera, camera).onOrientationChanged(-1);

		camera.findViewById(R.id.shutter_button).performClick();
		// One new imageList entry marks the saved picture, so the test waits for the size to grow
		// by exactly one.
		SignedIn.await(() -> ImageHandler.imageList.size() == taken + 1);

		assertEquals(180, camera.cameraDevice.getParameters().getInt("rotation"));
		Intent result = shadowOf(camera).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		File saved = new File(result.getData().getPath());
		assertEquals(saved.getPath(), ImageHandler.currentImage);
		assertEquals(result.getData().toString(), ImageHandler.imageList.get(taken));
		assertTrue(saved.length() > 0);
		// the full-size original was replaced by the thumbnail
		assertEquals(1, new File(Storage.directory()).list().length);
		assertEquals(View.VISIBLE, camera.thumbnailView.getVisibility());
		assertTrue(shadowOf(camera.cameraDevice).isPreviewing());
		assertFalse(camera.isFinishing());
	}

	@Test
	public void reviewsThePictureForACallerAndHandsItBackOnATap() throws Exception {
		CameraApp camera = start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
		int taken = ImageHandler.imageList.size();
		camera.findViewById(R.id.shutter_button).performClick();
		// With a capture intent the picture is held as reviewBitmap and imageList is not touched;
		// only the tap on reviewImage finishes with the last image's file Uri.
		ShadowLooper.idleMainLooper();

		assertNotNull(camera.reviewBitmap);
		assertEquals(taken, ImageHandler.imageList.size());
		assertTrue(shadowOf(camera.cameraDevice).isPreviewing());
		camera.reviewImage.performClick();
		assertTrue(camera.isFinishing());
		assertEquals(Uri.fromFile(new File(Storage.lastImage)), shadowOf(camera).getResultIntent().getData());
	}

	@Test
	public void aDriverErrorReleasesTheCameraAndItsDialogOpensItAgain() throws Exception {
		CameraApp camera = start(new Intent());
		Camera device = camera.cameraDevice;
		// Error code 1 with the live device must release it and clear cameraDevice; the dialog's
		// positive button then opens a new device that previews again.
		new CameraErrorCallback(camera).onError(1, device);

		assertTrue(shadowOf(device).isReleased());
		assertNull(camera.cameraDevice);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(camera.cameraDevice).isPreviewing());
	}

	@Test
	public void aSmoothZoomStoppedShortGoesOnToTheStepChosenOnTheBar() throws Exception {
		CameraApp camera = start(new Intent());
		Camera.Parameters parameters = camera.cameraDevice.getParameters();
		// Marking zoom and smooth zoom as supported with a maximum of 5 makes the bar's changes go
		// through smooth zoom.
		parameters.set("zoom-supported", "true");
		parameters.set("smooth-zoom-supported", "true");
		parameters.set("max-zoom", "5");
		camera.cameraDevice.setParameters(parameters);
		camera.zoomControl.setMax(5);

		// The user moves the bar to step 4 while zoom is idle.
		camera.onProgressChanged(camera.zoomControl, 4, true);
		ZoomChangeListener device = new ZoomChangeListener(camera);
		// A stopped report at 2 falls short of the target 4: zoomState is 1 afterwards and the bar
		// follows the device back to 2.
		device.onZoomChange(2, true, camera.cameraDevice);
		assertEquals(1, camera.zoomState);
		assertEquals(2, camera.zoomControl.getProgress());
		// A stopped report at the target 4 brings zoomState back to 0, with zoomValue and the bar
		// both at 4.
		device.onZoomChange(4, true, camera.cameraDevice);
		assertEquals(0, camera.zoomState);
		assertEquals(4, camera.zoomValue);
		assertEquals(4, camera.zoomControl.getProgress());
	}
}
