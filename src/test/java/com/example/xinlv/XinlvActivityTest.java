/*
 * Exercises XinlvActivity through Robolectric's camera and surface shadows. measure opens the
 * screen, brings the preview surface up by hand and starts a test. It then feeds synthetic YUV
 * frames whose red level follows a sine at a given pulse, 25 ms apart on the shadow clock, and
 * tick drives the activity's timer handler. The tests check the shown rate, the local records read
 * through local(), the server list from ApiClient under the signed-in session, the history screen
 * with single and bulk delete, and the failure path that restarts the activity.
 */
package com.example.xinlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import order.TestResultRecord;

/**
 * The camera heart-rate test: preview frames through HeartRatePreviewCallback and PulseDetector, the
 * result after 20 s or on stop, and the history. The package is instrumented so that its clock is
 * Robolectric's and the frames can come 25 ms apart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.example.xinlv")
public class XinlvActivityTest {
    /**
     * Holds the signed-in app for each test; signIn starts it, stop ends it, and local() reads the
     * user's records through it.
     */
    private SignedIn signedIn;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start();
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    /** A YUV420SP frame whose red average is red: grey luminance, neutral chroma. */
    private static byte[] frame(int width, int height, int red) {
        // A Y plane of width*height bytes followed by the interleaved chroma plane of half that
        // size.
        byte[] frame = new byte[width * height * 3 / 2];
        // Inverts the common integer YUV-to-RGB red scale of 1192/1024 over luma minus 16: red 200
        // gives 16 + round(171.8) = 188, and (188 - 16) * 1192 / 1024 is about 200.
        Arrays.fill(frame, 0, width * height, (byte) (16 + Math.round(red * 1024 / 1192.0)));
        // 128 is zero chroma, so red depends on luma alone.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        return frame;
    }

    /**
     * Opens the screen, lets the surface come up, starts a test and feeds eight seconds of a pulse
     * at bpm, 40 frames a second, red between 180 and 220.
     */
    private static XinlvActivity measure(int bpm) {
        XinlvActivity activity = Robolectric.buildActivity(XinlvActivity.class).setup().get();
        SurfaceView surface = (SurfaceView) activity.findViewById(R.id.sfv_main);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Calls each registered callback as a surface would on creation and on a 320x240 size
        // change, so the activity opens and configures the camera.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 320, 240);
        }
        // This click starts the measurement, after which XinlvActivity.camera holds the opened
        // camera with the torch on.
        activity.findViewById(R.id.close_btn).performClick();
        Camera camera = XinlvActivity.camera;
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        Camera.Size size = camera.getParameters().getPreviewSize();
        for (int i = 0; i < 320; i++) {
            // Frame i sits at i*0.025 s; at 90 bpm the sine runs 1.5 cycles a second, so 320
            // frames carry 12 beats, one every 26.7 frames.
            int red = (int) Math.round(200 + 20 * Math.sin(2 * Math.PI * bpm / 60.0 * i * 0.025));
            shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, red));
            // Moves the clock the instrumented package reads, so consecutive frames have distinct
            // times.
            ShadowSystemClock.advanceBy(Duration.ofMillis(25));
        }
        // Runs the UI updates posted while the frames were processed.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Ticks of the test's one-second timer. */
    private static void tick(XinlvActivity activity, int times) {
        for (int i = 0; i < times; i++) {
            // Each message stands for one elapsed second; the idle afterwards handles them all in
            // order.
            activity.handler.sendEmptyMessage(0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }


    private List<TestResultRecord> local() {
        // Records stored for the signed-in user, keyed by the uid as a string.
        return db.DataManager.getInstance(signedIn.app).getRecords(signedIn.app.getSportUser().getUid() + "");
    }

    @Test
    public void aPulseOf90IsReadSavedUploadedListedAndDeleted() throws Exception {
        XinlvActivity activity = measure(90);
        assertEquals("90", XinlvActivity.heartRateText.getText().toString());
        assertTrue(activity.seriesDataset.size() > 0);

        // 20 ticks reach the end of the test, which saves the result locally and on the server and
        // then opens the history.
        tick(activity, 20);
        SignedIn.await(() -> signedIn.app.getString(R.string.age_save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("90", local().get(0).getHeartRate());
        String sessionId = signedIn.app.getSessionId();
        List<?> online = ApiClient.getHeartRecordList(sessionId, 0, false);
        assertEquals(1, online.size());
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(Xinlvcount.class.getName(), history.getComponent().getClassName());

        Xinlvcount count = Robolectric.buildActivity(Xinlvcount.class, history).setup().get();
        ListView list = (ListView) count.findViewById(R.id.record_list);
        // The history list fills asynchronously, so the test waits for the adapter before taking
        // row 0.
        SignedIn.await(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("90", ((TextView) row.findViewById(R.id.text1)).getText().toString());

        // The row's icon opens a dialog whose delete removes the record both on the server and
        // locally, as the two size checks show.
        row.findViewById(R.id.icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete).performClick();
        SignedIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ApiClient.getHeartRecordList(sessionId, 0, false).size());
        assertEquals(0, local().size());

        // The close button here opens a second dialog whose delete clears the whole history,
        // confirmed by its own toast.
        count.findViewById(R.id.btn_youtube_player_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        SignedIn.await(() -> "整体删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aResultAbove130IsNotSavedAndTheTestStartsAgain() throws Exception {
        int before = local().size();
        XinlvActivity activity = measure(150);
        assertEquals("150", XinlvActivity.heartRateText.getText().toString());
        // 10 ticks stay short of the 20 that end the test on their own, so the click below stops
        // it early with the 150 reading.
        tick(activity, 10);

        activity.findViewById(R.id.close_btn).performClick();

        // The failure toast; no record is added and the activity is started again.
        assertEquals("测试失败，请按要求重新测试", ShadowToast.getTextOfLatestToast());
        assertEquals(before, local().size());
        assertEquals(XinlvActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stoppingBeforeThreeReadingsStartsTheTestAgain() throws Exception {
        int before = local().size();
        XinlvActivity activity = measure(90);

        // Stopped with no tick at all, which fails the same way as the 150 case.
        activity.findViewById(R.id.close_btn).performClick();

        assertEquals("测试失败，请按要求重新测试", ShadowToast.getTextOfLatestToast());
        assertEquals(before, local().size());
        assertEquals(XinlvActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
