package com.example.xinlv;

import android.view.View;
import android.widget.Toast;

/**
 * Releases the camera only when canExit allows leaving. When canExit is false, the screen stays
 * open with the camera still running.
 */
class StopTestClickListener implements View.OnClickListener {

    final XinlvActivity activity;

    StopTestClickListener(XinlvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canExit && XinlvActivity.camera != null) {
            try {
                // Cleared before stopping so no frame reaches the detector after release.
                XinlvActivity.camera.setPreviewCallback(null);
                XinlvActivity.camera.stopPreview();
                XinlvActivity.camera.release();
                XinlvActivity.camera = null;
            } catch (Exception e) {

            }
        }

        if (activity.canExit) {
            activity.finish();
        } else {
            Toast.makeText(activity, "测试中，请先结束测试",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
