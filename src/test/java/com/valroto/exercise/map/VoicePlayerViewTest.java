/*
 * Puts a run with one voice note on the stub server through ApiClient, opens its track on
 * SportTaskDetailActivityGaode, clicks the note's marker and builds SportMediaFileDetailActivity
 * from the Intent that click fires. The detail screen's first page holds the audio icon and time
 * label, and the VoicePlayerView is the icon's click listener. The test awaits its playing,
 * stopped and resumed states, using playing for both play states.
 */
package com.valroto.exercise.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;

import database.RecordDatabase;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A run's voice note, opened from its marker: it plays, pauses on a tap and resumes on the next. */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayerViewTest {
    private SignedIn user;

    @After
    public void tearDown() {
        user.stop();
    }

    /** Settled in play: the clip runs and the icon shows the playing animation, not the loading one. */
    private static boolean playing(VoicePlayerView player, ImageView icon) {
        // Requires a player, real playback, the loading flag cleared and an icon drawable built
        // from the playing animation resource.
        return player.mediaPlayer != null && player.mediaPlayer.isPlaying() && !player.loading && icon.getDrawable() != null
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.anim.audio_playing_animation;
    }

    @Test
    public void aVoiceNotePlaysPausesAndResumes() throws Exception {
        user = SignedIn.start();
        int uid = user.app.getSportUser().getUid();
        // Earlier tests' runs would otherwise stay in the shared record database.
        RecordDatabase.getInstance(user.app).getWritableDatabase().delete("sport_record", null, null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // getPage of the upload response is used as the new task's id.
        int taskId = ApiClient.uploadSportTask(0, user.app.getSessionId(), 0, 0, 0, "2026-12-16 08:00:00", 600, 0.333,
                475, 2.0, 0, "39.9,116.4;39.901,116.4", 500, 0, "serial", "").getPage();
        String clip = user.server.url() + "/media/note.mp3";
        // Registers the clip URL with ShadowMediaPlayer as 5000 ms long with no preparation delay,
        // so the player can prepare it without a network fetch.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Attaches the clip as media type 2 with length 5 at a point between the track's two
        // points.
        ApiClient.uploadSportTaskMedia(user.app.getSessionId(), uid, taskId, 2, "5", clip, "note.mp3", "39.9005,116.4", 0, 0, 0);

        SportTaskDetailActivityGaode track = Robolectric.buildActivity(SportTaskDetailActivityGaode.class,
                new Intent().putExtra("uid", uid).putExtra("taskid", taskId)).setup().get();
        // The note's marker appears in unusedPoints once the track has loaded from the server.
        SignedIn.await(() -> track.unusedPoints.size() == 1);
        track.aMap.clickMarker((Marker) track.unusedPoints.get(0));
        SportMediaFileDetailActivity media = Robolectric.buildActivity(SportMediaFileDetailActivity.class,
                shadowOf(track).getNextStartedActivity()).setup().get();

        ImageView icon = media.mScrollLayout.getChildAt(0).findViewById(R.id.audio_play);
        TextView time = media.mScrollLayout.getChildAt(0).findViewById(R.id.audio_time);
        // Before playback the label shows the note's full 5-second length.
        assertEquals("5\"", time.getText().toString());
        VoicePlayerView player = (VoicePlayerView) shadowOf(icon).getOnClickListener();
        SignedIn.await(() -> playing(player, icon));

        icon.performClick();
        SignedIn.await(() -> player.stopped && !(icon.getDrawable() instanceof AnimationDrawable));

        icon.performClick();
        SignedIn.await(() -> playing(player, icon));
        // After 2.5 s of looper time in play the label reads 2 seconds, so it counts down while
        // the clip plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("2\"", time.getText().toString());
    }
}
