/*
 * One-shot Entity around a stream: it is not repeatable and reset throws, so RestClient.request
 * rethrows rather than retrying a request that carries it. A length of -1, the one-argument
 * default, means unknown; close closes the stream.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.rest;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamEntity implements Entity {
    private InputStream content;
    private long contentLength;

    public InputStreamEntity(InputStream inputStream) {
        this(inputStream, -1);
    }

    public InputStreamEntity(InputStream inputStream, long inputLength) {
        assert inputStream != null;
        content = inputStream;
        contentLength = inputLength;
    }

    @Override
    public void close() throws IOException {
        content.close();
    }

    @Override
    public InputStream getContent() {
        return content;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }
}
