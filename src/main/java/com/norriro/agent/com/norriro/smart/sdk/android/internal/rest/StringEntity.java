/*
 * Wraps a string as an entity by encoding it once, in the given charset (utf-8 by default), into a
 * byte array. Those bytes are exposed as an in-memory stream with a known length. The stream can
 * be rewound with reset, which is why the entity reports itself as repeatable.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.rest;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class StringEntity implements Entity {
    private ByteArrayInputStream content;
    private long contentLength;
    private String charset;
    private String rawString;

    public StringEntity(String content) {
        this(content, "utf-8");
    }
    public StringEntity(String content, String contentCharset) {
        assert (content != null && contentCharset != null);
        this.rawString = content;
        this.charset = contentCharset;
        try {
            // Length counts encoded bytes, not characters: "héllo" is 5 characters but 6 bytes in
            // utf-8.
            byte[] rawBytes = content.getBytes(contentCharset);
            this.content = new ByteArrayInputStream(rawBytes);
            this.contentLength = rawBytes.length;
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name fails here at construction, not later when the content is
            // read.
            throw new IllegalArgumentException("Unsupported charset: " + contentCharset + ".", e);
        }
    }
    public String getCharset() {
        return charset;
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
        return true;
    }
    @Override
    public void close() throws IOException {
        content.close();
    }
    @Override
    public void reset() {
        // With no mark set, ByteArrayInputStream rewinds to the first byte, so the same bytes can
        // be read again.
        content.reset();
    }
    @Override
    public String toString() {
        return rawString;
    }
}
