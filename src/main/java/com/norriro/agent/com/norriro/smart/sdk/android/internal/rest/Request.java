/*
 * Mutable description of one REST call: method, resource path, query parameters, headers and an
 * optional body entity. Setters return the Request for chaining, and filters and clients read it
 * through getters that hand back the live maps. Closing it closes the entity, which the clients do
 * after each attempt.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.rest;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Request implements Closeable {
    private Entity entity;
    /**
     * Stays GET unless the two-argument constructor or setMethod changes it.
     */
    private Method method = Method.GET;
    private Map<String, String> parameters;
    private Map<String, String> headers;
    private String resource;

    /**
     * Both maps start empty and non-null, so callers can add entries without checks.
     */
    public Request() {
        parameters = new HashMap<String, String>();
        headers = new HashMap<String, String>();
    }

    public Request(String resource) {
        this();

        this.resource = resource;
    }

    public Request(Method method, String resource) {
        this();

        this.method = method;
        this.resource = resource;
    }

    /**
     * Adding an existing key replaces its previous value.
     */
    public Request addHeader(String key, String value) {
        headers.put(key, value);

        return this;
    }

    public Request addHeaders(Map<String, String> headers) {
        assert headers != null;

        this.headers.putAll(headers);

        return this;
    }

    /**
     * Adding an existing key replaces its previous value; the null check runs only when assertions
     * are enabled.
     */
    public Request addParameter(String key, String value) {
        assert key != null;

        parameters.put(key, value);

        return this;
    }

    public Request addParameters(Map<String, String> parameters) {
        assert parameters != null;

        this.parameters.putAll(parameters);

        return this;
    }


    @Override
    public void close() throws IOException {
        if (entity != null) {
            entity.close();
        }
    }

    public boolean containsHeader(String key) {

        return headers.containsKey(key);
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * Live map: changes made here by a caller or a filter change what is sent.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public Method getMethod() {
        return method;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public String getResource() {
        return resource;
    }

    public Request removeHeader(String key) {
        headers.remove(key);

        return this;
    }

    public Request setEntity(Entity entity) {
        this.entity = entity;

        return this;
    }

    public Request setMethod(Method method) {
        this.method = method;

        return this;
    }

    public Request setResource(String resource) {
        this.resource = resource;

        return this;
    }
}
