/*
 * Holds the settings a smart service client is built with: connect and socket timeouts (both 50 *
 * 1000 by default), a retry count of 3, a user agent and a request-compression flag. Setters store
 * values as given and return this for chaining, except setRequestCompressionEnabled, which returns
 * void. The copy constructor copies all five settings from another instance through its getters.
 */
package com.norriro.agent.com.norriro.smart.sdk.android;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.VersionInfoUtils;

/**
 * Configuration information for a smart service client.
 */
public class ClientConfiguration {

    public static final int DEFAULT_CONNECT_TIMEOUT = 50 * 1000;

    public static final int DEFAULT_MAX_RETRIES = 3;

    public static final int DEFAULT_SOCKET_TIMEOUT = 50 * 1000;

    /**
     * Computed once, when the class is first loaded, and shared by every instance.
     */
    public static final String DEFAULT_USER_AGENT = VersionInfoUtils.getUserAgent();

    private int connectTimeout = DEFAULT_CONNECT_TIMEOUT;

    private int socketTimeout = DEFAULT_SOCKET_TIMEOUT;

    private String userAgent = DEFAULT_USER_AGENT;

    private int maxRetries = DEFAULT_MAX_RETRIES;

    /**
     * Compression is off unless setRequestCompressionEnabled(true) is called.
     */
    private boolean isRequestCompressionEnabled = false;

    public ClientConfiguration() {
    }

    /**
     * A null config throws NullPointerException on the first getter call.
     */
    public ClientConfiguration(ClientConfiguration config) {
        setUserAgent(config.getUserAgent());
        setConnectTimeout(config.getConnectTimeout());
        setMaxRetries(config.getMaxRetries());
        setRequestCompressionEnabled(config.isRequestCompressionEnabled());
        setSocketTimeout(config.getSocketTimeout());
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isRequestCompressionEnabled() {
        return isRequestCompressionEnabled;
    }

    public ClientConfiguration setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public ClientConfiguration setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public void setRequestCompressionEnabled(boolean isRequestCompressionEnabled) {
        this.isRequestCompressionEnabled = isRequestCompressionEnabled;
    }

    public ClientConfiguration setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }

    public ClientConfiguration setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

}
