/*
 * Result of one REST call: status code, headers copied from the reply and an optional body entity
 * that stays open until the Response is closed. Clients fill it through the setters, and
 * RestClient hands it to the caller, who owns closing it.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.rest;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.StringUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Response implements Closeable {
    private Entity entity;
    /**
     * Keys compare case-sensitively, as in any HashMap.
     */
    private Map<String, String> headers;
    private int status;

    public Response() {
        headers = new HashMap<String, String>();
    }

    public Response addHeader(String key, String value) {
        assert !StringUtils.isNullOrEmpty(key);

        headers.put(key, value);

        return this;
    }

    public Response addHeaders(Map<String, String> headers) {
        assert headers != null;

        this.headers.putAll(headers);

        return this;
    }

    @Override
    public void close() throws IOException {
        if (entity != null) {
            entity.close();
        }
    }

    public boolean containsHeader(String key) {
        assert !StringUtils.isNullOrEmpty(key);

        return headers.containsKey(key);
    }

    public Entity getEntity() {
        return entity;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Integer division picks the hundreds digit: 204/100 is 2, so true; 302/100 is 3, so false; an
     * unset status of 0 gives false.
     */
    public boolean isSuccessful() {
        // If the status code falls into 2xx category
        return (status / 100) == 2;
    }

    public Response removeHeader(String key) {
        assert !StringUtils.isNullOrEmpty(key);

        headers.remove(key);

        return this;
    }

    public Response setEntity(Entity entity) {
        this.entity = entity;

        return this;
    }

    public Response setStatus(int status) {
        this.status = status;

        return this;
    }
}
