/*
 * Creates a DefaultHttpClient whose parameters take the connect timeout, socket timeout and user
 * agent from a ClientConfiguration. The no-argument form uses the defaults of a fresh
 * ClientConfiguration.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.rest;

import com.norriro.agent.com.norriro.smart.sdk.android.ClientConfiguration;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Builds the Apache HttpClient that HttpRestClient uses below API 23, with the timeouts and user
 * agent of a client configuration.
 */
public class HttpClientBuilder {

    public static HttpClient build() {
        return build(new ClientConfiguration());
    }

    public static HttpClient build(ClientConfiguration configuration) {
        HttpParams params = new BasicHttpParams();
        // HttpConnectionParams reads both values as milliseconds, and 0 means wait without limit.
        HttpConnectionParams.setConnectionTimeout(params, configuration.getConnectTimeout());
        HttpConnectionParams.setSoTimeout(params, configuration.getSocketTimeout());
        HttpProtocolParams.setUserAgent(params, configuration.getUserAgent());
        // Each call builds a new client with its own connection handling; nothing is cached
        // between calls.
        return new DefaultHttpClient(params);
    }
}
