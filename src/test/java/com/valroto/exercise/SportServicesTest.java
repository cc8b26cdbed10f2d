/*
 * Starts SportServices under Robolectric against a local app server, then polls that server until
 * the running sport's steps arrive. The test signs a user in by hand, setting the user detail, the
 * session id and the SportsSession figures before the service is created, so the first upload
 * carries them. The After method clears the API server address and stops the server.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;

import app.model.UserDetail;
import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.server.AppServer;

/** While SportServices runs, the sport under way is uploaded every 5 s. */
@RunWith(RobolectricTestRunner.class)
public class SportServicesTest {
    private AppServer server;

    @After
    public void stopServer() {
        ApiRequest.setServer(null);
        server.stop();
    }

    @Test
    public void heartbeatUploadsTheSportUnderWay() throws Exception {
        server = AppServer.start();
        ApiRequest.setServer(server.url());
        int uid = server.addUser("runner", "secret", false);
        SportsApp app = (SportsApp) RuntimeEnvironment.getApplication();
        UserDetail user = new UserDetail();
        user.setUid(uid);
        app.setSportUser(user);
        app.setSessionId(server.openSession(uid));
        SportsSession.getInstance().update(120, 0.35, 20, 300);

        ServiceController<SportServices> controller = Robolectric.buildService(SportServices.class).create();
        // Polls every 100 ms, at most 100 times, which gives the upload about 10 seconds, twice
        // the 5 s interval.
        for (int i = 0; i < 100 && server.user(uid).optInt("steps") == 0; i++) {
            Thread.sleep(100);
        }
        controller.destroy();
        // 120 and 0.35 are the first two values passed to SportsSession.update; the distance comes
        // back from the server as the text 0.35.
        assertEquals(120, server.user(uid).optInt("steps"));
        assertEquals("0.35", server.user(uid).optString("step_distance"));
    }
}
