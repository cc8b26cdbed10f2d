/*
 * Wraps a request body's content stream in a CompressedInputStream, replaces the entity with an
 * InputStreamEntity over it, and marks the request with Content-Encoding: gzip. Requests without
 * an entity or content pass through unchanged.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.service;

import com.norriro.agent.com.norriro.smart.sdk.android.ClientException;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.InputStreamEntity;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Request;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.RequestFilter;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.CompressedInputStream;

import java.io.IOException;
import java.io.InputStream;

public class RequestCompressionFilter implements RequestFilter {
    @Override
    public void process(Request request) {
        if (request.getEntity() == null || request.getEntity().getContent() == null) {
            return;
        }
        request.addHeader("Content-Encoding", "gzip");
        try {
            InputStream originalInputStream = request.getEntity().getContent();
            CompressedInputStream compressStream  = new CompressedInputStream(originalInputStream);
            // The new entity is built from a stream, so its length and repeatability come from
            // InputStreamEntity, not from the original entity.
            request.setEntity(new InputStreamEntity(compressStream));

        } catch (IOException ex) {
            // An IOException while wrapping the stream is rethrown unchecked as ClientException.
            throw new ClientException(ex);
        }
    }
}
