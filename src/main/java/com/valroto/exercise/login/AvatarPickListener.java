/*
 * Handles the choice made in an avatar dialog: item 0 launches the camera, item 1 opens the image
 * gallery and item 2 dismisses the dialog. Both launches go through startActivityForResult on the
 * registration activity, so the picture comes back to its onActivityResult with request code 1 for
 * the camera and 0 for the gallery.
 */
package com.valroto.exercise.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

class AvatarPickListener implements DialogInterface.OnClickListener {
	final RegistActivity activity;

	AvatarPickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Intent intentFromCapture = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera is told to write faceImage.jpg at the external storage root only when an
			// SD card is present; without one the intent carries no output extra.
			if (SdCardUtil.hasSdcard()) {
				intentFromCapture.putExtra("output", Uri.fromFile(new File(
						Environment.getExternalStorageDirectory(),
						"faceImage.jpg")));
			}

			activity.startActivityForResult(intentFromCapture, 1);
			break;
		case 1:
			Intent intentFromGallery = new Intent("android.intent.action.PICK",
					null);
			intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(intentFromGallery, 0);
			break;
		case 2:
			dialog.dismiss();
			break;
		}
	}
}
