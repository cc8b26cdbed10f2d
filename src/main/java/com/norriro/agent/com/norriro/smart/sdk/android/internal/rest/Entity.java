/*
 * Request or response body as a stream with a length, closable and optionally rewindable.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.rest;

import java.io.Closeable;
import java.io.InputStream;

public interface Entity extends Closeable {
    InputStream getContent();

    long getContentLength();

    boolean isRepeatable();

    void reset();
}
