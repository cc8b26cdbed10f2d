/*
 * Adapts an Entity into an Apache HttpClient body for the POST and PUT requests of HttpRestClient.
 * Writing is delegated to an Apache InputStreamEntity over the same stream, and a negative length
 * switches to chunked transfer.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.rest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.BasicHttpEntity;

class RepeatableInputStreamRequestEntity extends BasicHttpEntity {
    private org.apache.http.entity.InputStreamEntity innerEntity;
    private InputStream content;
    /**
     * Makes writeTo rewind the stream only on the second and later writes, when HttpClient resends
     * the body.
     */
    private boolean firstAttempt = true;
    private IOException originalException;

    RepeatableInputStreamRequestEntity(Entity requestEntity) {
        innerEntity = new org.apache.http.entity.InputStreamEntity(requestEntity.getContent(),
                requestEntity.getContentLength());
        content = requestEntity.getContent();

        assert content != null;

        setContent(content);
        setContentType(this.contentType);

        if (requestEntity.getContentLength() < 0)
            setChunked(true);
        else
            setContentLength(requestEntity.getContentLength());
    }

    /**
     * Repeatable when the stream supports mark and reset, or when the inner entity itself reports
     * being repeatable.
     */
    @Override
    public boolean isRepeatable() {
        return content.markSupported() || innerEntity.isRepeatable();
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        try {
            if (!firstAttempt && isRepeatable())
                content.reset();

            firstAttempt = false;

            innerEntity.writeTo(output);

        } catch (IOException ioe) {
            // Always report the first failure, not the one from a retry
            if (originalException == null)
                originalException = ioe;

            throw originalException;

        }
    }
}
