/*
 * Assembles a RestClient for a service endpoint, with or without credentials. Each variant picks
 * the HTTP transport by Android API level. It then registers a common-headers request filter, a
 * signing filter when credentials are given, and a compression filter when the configuration
 * enables it. It also adds an error-raising response filter and a retry adviser built from the
 * configuration. A null configuration is replaced by defaults, so callers may pass null.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.service;

import android.os.Build;

import com.norriro.agent.com.norriro.smart.sdk.android.ClientConfiguration;
import com.norriro.agent.com.norriro.smart.sdk.android.Credentials;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.HttpClientBuilder;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.HttpRestClient;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.HttpURLRestClient;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.RequestFilter;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.ResponseFilter;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.RestClient;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;

import java.net.URI;

public class ClientFactory {
    public static RestClient createRestClient(URI endpoint) {
        return createRestClient(endpoint, new ClientConfiguration());
    }
    public static RestClient createRestClient(URI endpoint, ClientConfiguration configuration) {
        // A null endpoint is rejected before any client is built.
        Precondition.assertParamNotNull(endpoint, "endpoint");
        if (configuration == null) {
            configuration = new ClientConfiguration();
        }
        // Below API 23 the Apache HttpClient based client is used, otherwise HttpURLConnection.
        RestClient restClient;
        if (Build.VERSION.SDK_INT < 23) {
            restClient = new HttpRestClient(endpoint, HttpClientBuilder.build(configuration));
        } else {
            restClient = new HttpURLRestClient(endpoint, configuration);
        }

        // The header filter is registered first; it also supplies the JSON Content-Type when the
        // caller set none.
        restClient.addRequestFilters(new RequestFilter[]{new CommonHeadersRequestFilter()});
        // Compression is opt-in per configuration and is registered after the header filter.
        if (configuration.isRequestCompressionEnabled()) {
            restClient.addRequestFilters(new RequestFilter[]{new RequestCompressionFilter()});
        }

        //Response filters
        restClient.addResponseFilters(new ResponseFilter[]{new ErrorResponseFilter()});

        // The adviser takes its retry limit from configuration.getMaxRetries().
        restClient.setRetryAdviser(DefaultRetryAdviser.of(configuration));
        return restClient;
    }
    public static RestClient createRestClient(URI endpoint, Credentials credentials) {
        return createRestClient(endpoint, credentials, new ClientConfiguration());
    }
    /**
     * Same assembly as the endpoint-only variant, plus a signing filter. A credentials type with
     * no matching signer makes the SignRequestFilter constructor throw a RuntimeException here, so
     * no client is returned.
     */
    public static RestClient createRestClient(URI endpoint, Credentials credentials,
                                              ClientConfiguration configuration) {
        if (configuration == null) {
            configuration = new ClientConfiguration();
        }

        RestClient restClient;
        if (Build.VERSION.SDK_INT < 23) {
            restClient = new HttpRestClient(endpoint, HttpClientBuilder.build(configuration));
        } else {
            restClient = new HttpURLRestClient(endpoint, configuration);
        }

        // Registration order is headers, signing, then compression. Changing it can change which
        // headers the signature covers, because compression adds Content-Encoding.
        restClient.addRequestFilters(new RequestFilter[]{new CommonHeadersRequestFilter(),
                new SignRequestFilter(credentials)});
        if (configuration.isRequestCompressionEnabled()) {
            restClient.addRequestFilters(new RequestFilter[]{new RequestCompressionFilter()});
        }

        restClient.addResponseFilters(new ResponseFilter[]{new ErrorResponseFilter()});

        restClient.setRetryAdviser(DefaultRetryAdviser.of(configuration));
        return restClient;

    }

}
