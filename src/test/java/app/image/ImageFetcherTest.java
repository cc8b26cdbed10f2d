/*
 * Checks that ImageFetcher keeps only complete downloads in its disk cache. A loopback HTTP server
 * serves one 3x2 PNG under /img/ and counts requests in hits, while the flags published and cut
 * make it answer 404 or break off mid-body. Each test loads through the fetcher into an ImageView
 * and waits on the main looper for a bitmap. It then checks the cache file, named after the URL's
 * last segment without its extension, and the request count.
 */
package app.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageFetcherTest {

    /**
     * Requests that reached the /img/ handler; an unchanged count tells a disk-cache hit from a
     * fresh download.
     */
    private final AtomicInteger hits = new AtomicInteger();

    /** Answers 404 while false. */
    private volatile boolean published = true;

    /** Sends half the image and drops the connection while true. */
    private volatile boolean cut;

    private byte[] png;

    private HttpServer server;

    private String cacheDir;

    private ImageFetcher fetcher;

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A real 3x2 PNG, so width 3 and height 2 in the asserts prove the shown bitmap is this
        // image and not the failed one.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", bytes);
        png = bytes.toByteArray();
        // Port 0 lets the system pick a free port, which each test reads back through getAddress
        // to build its URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/img/", exchange -> {
            // published is read before hits is raised, so once a test sees the count move, the
            // answer to that request is already fixed even if the test flips the flag right after.
            boolean found = published;
            hits.incrementAndGet();
            if (cut) {
                // Length 0 announces a chunked body; writing half the bytes and then throwing ends
                // the exchange without the closing chunk, so the client sees a truncated 200
                // response.
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(png, 0, png.length / 2);
                exchange.getResponseBody().flush();
                throw new IllegalStateException("connection dropped");
            }
            // Length -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) {
                exchange.getResponseBody().write(png);
            }
            exchange.close();
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        cacheDir = new File(context.getCacheDir(), "http").getPath();
        // Every test shares this fetcher and this cache directory, whose files the tests read
        // directly.
        fetcher = new ImageFetcher(context, 0, 0, cacheDir);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadsIntoTheDiskCacheAndServesItAgainFromDisk() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/avatar.png";
        assertEquals(3, load(url).getWidth());
        assertArrayEquals(png, Files.readAllBytes(new File(cacheDir, "avatar").toPath()));

        // With the server stopped, the second load can only succeed from the file the first one
        // wrote, so hits stays at 1.
        server.stop(0);
        assertEquals(2, load(url).getHeight());
        assertEquals(1, hits.get());
    }

    @Test
    public void aFailedDownloadCachesNothingSoTheNextLoadFetchesAgain() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/late.png";
        published = false;
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // No failed image is given, so nothing will show; the test polls hits instead of the view.
        fetcher.loadImage(url, view, null, null, false);
        while (hits.get() == 0) {
            Thread.sleep(20);
        }
        assertFalse(new File(cacheDir, "late").exists());

        published = true;
        assertEquals(3, load(url).getWidth());
        // 2 hits: the 404 left no file behind, so the second load went to the network again.
        assertEquals(2, hits.get());
    }

    @Test
    public void aDownloadCutShortIsNotKeptSoTheNextLoadFetchesAgain() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/cut.png";
        cut = true;
        Bitmap failed = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        fetcher.loadImage(url, view, null, failed, false);
        // the cut download has ended once the view shows the failed image
        assertSame(failed, shown(view, url));

        cut = false;
        assertEquals(3, load(url).getWidth());
        // Again 2 hits: the half-written body was not kept as a cache entry.
        assertEquals(2, hits.get());
    }

    /** Loads url into a new view through the fetcher and waits for the bitmap to show. */
    private Bitmap load(String url) throws InterruptedException {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        fetcher.loadImage(url, view, null, null, false);
        return shown(view, url);
    }

    /** Waits for view to show a bitmap, the one loaded from url or the failed one. */
    private Bitmap shown(ImageView view, String url) throws InterruptedException {
        // Gives up after 10 s of wall time; each round idles the main looper so results the
        // fetcher posts there get run.
        long deadline = System.currentTimeMillis() + 10000;
        while (!(view.getDrawable() instanceof BitmapDrawable)) {
            if (System.currentTimeMillis() > deadline) {
                fail("no image shown for " + url);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Either the downloaded bitmap or the failed image passed to loadImage, which callers tell
        // apart by size or by identity.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
