package app.image;

import android.os.Build;

import java.io.File;

/**
 * Storage and connection helpers of the image cache.
 */
public class StorageUtils {

    public static long getUsableSpace(File path) {
        return path.getUsableSpace();
    }

    /**
     * HttpURLConnection reused broken keep-alive connections before Froyo.
     */
    public static void disableConnectionReuseIfNeeded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }
}
