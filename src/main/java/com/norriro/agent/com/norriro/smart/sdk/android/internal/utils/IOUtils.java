package com.norriro.agent.com.norriro.smart.sdk.android.internal.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /**
     * Closes the argument, if any, and ignores the IOException that closing may throw.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // pass
            }
        }
    }
}
