/*
 * Connects the preview surface to the shared camera held in XinlvActivity's static fields. On
 * creation it sets that holder as the preview display and installs the frame callback. On a size
 * change it stores the smallest supported preview size fitting the surface in the shared
 * parameters.
 */
package com.example.xinlv;

import android.hardware.Camera;
import android.view.SurfaceHolder;

class CameraSurfaceCallback implements SurfaceHolder.Callback {
    @Override
    public void surfaceChanged(SurfaceHolder holder,
            int format, int width, int height) {
        // Errors, such as a null camera after a failed open, are swallowed.
        try {
            XinlvActivity.cameraParameters = XinlvActivity.camera
                    .getParameters();
            Camera.Size size = XinlvActivity.findPreviewSize(
                    width, height,
                    XinlvActivity.cameraParameters);

            if (size != null) {
                int previewWidth = size.width;
                int previewHeight = size.height;
                XinlvActivity.cameraParameters.setPreviewSize(previewWidth, previewHeight);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            XinlvActivity.camera
                    .setPreviewDisplay(XinlvActivity.previewHolder);
            XinlvActivity.camera
                    .setPreviewCallback(XinlvActivity.previewCallback);
        } catch (Throwable e) {

        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
