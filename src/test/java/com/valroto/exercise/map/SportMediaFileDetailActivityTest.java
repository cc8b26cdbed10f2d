/*
 * Tests the media screen reached from a photo marker on a run's track. setUp uploads one run with
 * a two-point track, serves a 4×4 PNG from the test server and registers it as the run's only
 * media, at a point between the track's two points. openFromTrack opens the track screen and waits
 * until the run and the media marker are loaded. It then taps the marker and builds the media
 * screen from the intent that tap started. The tests check the page label, the download, the map
 * position and deletion on the server.
 */
package com.valroto.exercise.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;

import database.RecordDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;

/** A run's photo opened from its marker on the track, shown on its map, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class SportMediaFileDetailActivityTest {
    private SignedIn user;
    private int uid;
    private int taskId;

    @Before
    public void setUp() throws Exception {
        user = SignedIn.start();
        uid = user.app.getSportUser().getUid();
        // Each test starts with no stored runs on the device.
        RecordDatabase.getInstance(user.app).getWritableDatabase().delete("sport_record", null, null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The upload reply's getPage is read as the new task id, which every later call uses.
        taskId = ApiClient.uploadSportTask(0, user.app.getSessionId(), 0, 0, 0, "2026-12-16 08:00:00", 600, 0.333, 475,
                2.0, 0, "39.9,116.4;39.901,116.4", 500, 0, "serial", "").getPage();
        // A real PNG is served, so the media screen has an image it can decode and show.
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        user.server.putFile("/media/run.png", png.toByteArray());
        // The media points at the served file's URL, with width and height 4; its position
        // 39.9005,116.4 is checked on the map screen later.
        ApiClient.uploadSportTaskMedia(user.app.getSessionId(), uid, taskId, 1, "1", user.server.url() + "/media/run.png",
                "run.png", "39.9005,116.4", 4, 4, 0);
    }

    @After
    public void tearDown() {
        user.stop();
    }

    /** The track's photo marker, tapped: the media screen it opens. */
    private SportMediaFileDetailActivity openFromTrack() throws Exception {
        Intent intent = new Intent().putExtra("uid", uid).putExtra("taskid", taskId);
        SportTaskDetailActivityGaode track = Robolectric.buildActivity(SportTaskDetailActivityGaode.class, intent)
                .setup().get();
        // The wait ends only when localLoaded reaches 2 and unusedPoints holds the one media
        // marker, so both the run and its media list have loaded.
        SignedIn.await(() -> track.unusedPoints.size() == 1 && track.localLoaded == 2);
        // The marker from unusedPoints is clicked through the map, as a tap would.
        track.aMap.clickMarker((Marker) track.unusedPoints.get(0));
        return Robolectric.buildActivity(SportMediaFileDetailActivity.class, shadowOf(track).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void photoIsDownloadedShownAndPlacedOnTheMap() throws Exception {
        SportMediaFileDetailActivity media = openFromTrack();
        // One media item, so the page label reads "1/1".
        assertEquals("1/1", ((TextView) media.findViewById(R.id.text_page_sign)).getText().toString());
        // The image view sits in the first page of the scroll layout; its drawable appears only
        // once the download is done.
        ImageView image = media.mScrollLayout.getChildAt(0).findViewById(R.id.mediaView);
        SignedIn.await(() -> image.getDrawable() != null);

        media.findViewById(R.id.btn_showmap).performClick();
        Intent map = shadowOf(media).getNextStartedActivity();
        MediaPointInMapGaode point = Robolectric.buildActivity(MediaPointInMapGaode.class, map).setup().get();
        // The first marker on the map screen must sit at the media's stored position.
        LatLng at = point.aMap.getMapScreenMarkers().get(0).getPosition();
        assertEquals(39.9005, at.latitude, 1e-9);
        assertEquals(116.4, at.longitude, 1e-9);
    }

    @Test
    public void ownPhotoIsDeletedOnTheServer() throws Exception {
        SportMediaFileDetailActivity media = openFromTrack();
        media.findViewById(R.id.btn_delete).performClick();
        // The delete button opens a confirm dialog first; only its OK button deletes.
        assertNotNull(media.deleteDialog);
        media.deleteDialog.findViewById(R.id.delete_ok_btn).performClick();
        SignedIn.await(media::isFinishing);
        // An empty media list for the task on the server shows the delete reached it.
        assertTrue(ApiClient.getMediaListByTaskId(user.app.getSessionId(), taskId).isEmpty());
    }
}
