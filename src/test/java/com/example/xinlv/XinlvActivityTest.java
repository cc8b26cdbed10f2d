package com.example.xinlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * The camera heart-rate test: frames through the preview callback and PulseDetector, the result,
 * and the history screen. The package is instrumented so that its clock is Robolectric's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.example.xinlv")
public class XinlvActivityTest {

    /** A YUV420SP frame whose red average is red: grey luminance, neutral chroma. */
    static byte[] frame(int width, int height, int red) {
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) (16 + Math.round(red * 1024 / 1192.0)));
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        return frame;
    }

    /**
     * Opens the screen, lets the surface come up, starts a test and feeds eight seconds of a pulse
     * at bpm, 40 frames a second.
     */
    static XinlvActivity measure(int bpm) {
        XinlvActivity activity = Robolectric.buildActivity(XinlvActivity.class).setup().get();
        SurfaceView surface = (SurfaceView) activity.findViewById(R.id.sfv_main);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 320, 240);
        }
        activity.findViewById(R.id.close_btn).performClick();
        Camera camera = XinlvActivity.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        for (int i = 0; i < 320; i++) {
            double seconds = i * 0.025;
            int red = (int) Math.round(200 + 20 * Math.sin(2 * Math.PI * bpm / 60.0 * seconds));
            shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, red));
            ShadowSystemClock.advanceBy(Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** One tick of the test's 1 s timer. */
    static void tick(XinlvActivity activity, int times) {
        for (int i = 0; i < times; i++) {
            activity.handler.sendEmptyMessage(0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
