/*
 * Client entry point that builds one RestClient for an endpoint and credentials. It hands that
 * client to every manager it creates. All constructors chain into the three-argument one, which
 * substitutes DEFAULT_ENDPOINT when no endpoint is given and passes a null configuration through
 * when none is given. Each manager getter returns a new instance on every call, and all of them
 * share the same RestClient.
 */
package com.norriro.agent.com.norriro.smart.sdk.android;

import com.norriro.agent.com.norriro.smart.sdk.android.analytics.EnduserAnalyticsManager;
import com.norriro.agent.com.norriro.smart.sdk.android.analytics.EnduserAnalyticsManagerImpl;
import com.norriro.agent.com.norriro.smart.sdk.android.analytics.EnduserFeedDataManager;
import com.norriro.agent.com.norriro.smart.sdk.android.analytics.EnduserFeedDataManagerImpl;
import com.norriro.agent.com.norriro.smart.sdk.android.enduser.EnduserManager;
import com.norriro.agent.com.norriro.smart.sdk.android.enduser.EnduserManagerImpl;
import com.norriro.agent.com.norriro.smart.sdk.android.feeds.DeviceFeedsManager;
import com.norriro.agent.com.norriro.smart.sdk.android.feeds.DeviceFeedsManagerImpl;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.RestClient;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.service.ClientFactory;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;

import java.net.URI;

/**
 * Smart service client.
 */
public class YDSmartService {

    private static final URI DEFAULT_ENDPOINT = URI.create("https://api.service.example");

    // endpoint
    private URI endpoint;

    // caller credentials
    private Credentials credentials;

    // internal rest client
    private RestClient restClient;

    /**
     * Constructor.
     *
     * @param credentials credentials
     */
    public YDSmartService(Credentials credentials) {
        // No configuration is given, so null goes on to ClientFactory.createRestClient.
        this(credentials, null);
    }

    /**
     * Constructor.
     *
     * @param credentials credentials
     * @param configuration client configuration
     */
    public YDSmartService(Credentials credentials, ClientConfiguration configuration) {
        // Uses DEFAULT_ENDPOINT, which the four-argument path never does, because there the
        // endpoint must be given.
        this(DEFAULT_ENDPOINT, credentials, configuration);
    }

    /**
     * Constructor.
     *
     * @param endpoint service endpoint.
     * @param credentials client credentials
     */
    public YDSmartService(URI endpoint, Credentials credentials) {
        this(endpoint, credentials, null);
    }

    /**
     * Constructor.
     *
     * @param endpoint service endpoint.
     * @param credentials client credentials
     * @param configuration client configuration
     */
    public YDSmartService(URI endpoint, Credentials credentials, ClientConfiguration configuration) {
        // endpoint and credentials must be non-null; configuration is not checked and may be null.
        Precondition.assertParamNotNull(endpoint, "endpoint");
        Precondition.assertParamNotNull(credentials, "credentials");

        this.endpoint = endpoint;
        this.credentials = credentials;
        // Built once, here, so every manager obtained later talks to this endpoint with these
        // credentials.
        this.restClient = ClientFactory.createRestClient(endpoint, credentials, configuration);
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public DeviceFeedsManager getDeviceFeedsManager(String deviceId) {
        // deviceId is passed on without a check here, and a new manager is created on each call.
        return new DeviceFeedsManagerImpl(deviceId, restClient);
    }

    public URI getEndpoint() {
        return endpoint;
    }

    public EnduserAnalyticsManager getEnduserAnalyticManager(String feedId) {
        // feedId is passed on unchecked, and the returned manager shares this service's
        // RestClient.
        return new EnduserAnalyticsManagerImpl(feedId, restClient);
    }

    public EnduserFeedDataManager getEnduserFeedDataManager() {
        return new EnduserFeedDataManagerImpl(restClient);
    }

    public EnduserManager getEnduserManager() {
        return new EnduserManagerImpl(restClient);
    }

}
