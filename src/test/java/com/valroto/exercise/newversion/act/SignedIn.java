package com.valroto.exercise.newversion.act;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.valroto.exercise.view.PullToRefreshBase;

import app.model.UserDetail;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ApiRequest;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/** A user signed in to the stand-in server, with SportsApp holding the session as login leaves it. */
public class SignedIn {
    public final AppServer server;
    public final SportsApp app;

    private SignedIn(AppServer server) throws Exception {
        this.server = server;
        ApiRequest.setServer(server.url());
        server.addUser("sleeper", "secret", false);
        String sessionId = ApiClient.login("sleeper", "secret", 1).getData().substring(7);
        UserDetail user = ApiClient.getUserDetail(sessionId);
        app = (SportsApp) RuntimeEnvironment.getApplication();
        app.setSessionId(sessionId);
        app.setSportUser(user);
        app.LoginOption = true;
    }

    public static SignedIn start() throws Exception {
        return new SignedIn(AppServer.start());
    }

    /** Runs the main looper until the background work waited on has answered, for at most 10 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Pulls the list down to reload it and runs the main looper until its loading line hides. */
    public static void pullToReload(PullToRefreshBase<?> list) throws Exception {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000, 0));
        View loading = list.getChildAt(0);
        assertTrue(loading.getVisibility() == View.VISIBLE);
        await(() -> loading.getVisibility() == View.GONE);
    }

    public void stop() {
        ApiRequest.setServer(null);
        server.stop();
    }
}
