/*
 * Sends one batch of events through an EventManagerImpl over a RestClient from ClientFactory, and
 * sorts failures into ones to rethrow and ones to report. The Builder wires the manager and client
 * and fills in a default endpoint and configuration. upload copies the first n events into a fresh
 * array, logs each, and calls uploadEvent. Service errors with status 400–499 go to
 * InternalErrorHandler and are not rethrown. Other statuses, connection and timeout failures, and
 * a limited run of protocol errors are rethrown so EventUploaderProxy aborts the batch.
 */
package com.norriro.agent.sdk.android.internal.uploader;

import android.util.Log;

import com.norriro.agent.com.norriro.smart.sdk.android.ClientConfiguration;
import com.norriro.agent.com.norriro.smart.sdk.android.ClientException;
import com.norriro.agent.com.norriro.smart.sdk.android.ServiceException;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.RestClient;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.service.ClientFactory;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;
import com.norriro.agent.sdk.android.internal.InternalErrorHandler;
import com.norriro.agent.sdk.android.internal.manager.Event;
import com.norriro.agent.sdk.android.internal.manager.EventManager;
import com.norriro.agent.sdk.android.internal.manager.EventManagerImpl;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URI;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public class YDEventUploader
        implements EventUploader {
    static final String TAG = YDEventUploader.class.getName();
    EventManager eventManager;
    RestClient restClient;
    /**
     * Counts ClientProtocolException rethrows since the last successful upload.
     */
    private int retryTimes = 0;

    /**
     * Package-private; Builder.build sets eventManager and restClient.
     */
    YDEventUploader() {
    }

    @Override
    public void upload(Event[] events, int n) {
        // A copy of exactly n elements, because uploadEvent serializes the whole array and the
        // proxy's 20-slot read buffer may hold unused null slots.
        Event[] cevents = new Event[n];
        for (int i = 0; i < n; i++) {
            cevents[i] = events[i];
            Log.d(TAG, cevents[i].toString());
        }

        try {
            this.eventManager.uploadEvent(cevents);
            this.retryTimes = 0;
        } catch (ServiceException e) {
            // Returning normally here lets EventUploaderProxy commit the batch, so it is not sent
            // again.
            if ((e.getStatus() >= 400) && (e.getStatus() < 500)) {
                Log.e(TAG, "message : " + e.getMessage());
                InternalErrorHandler.getInstance().onError(e);
            } else {
                throw e;
            }
        } catch (ClientException e) {
            // Rethrown without changing retryTimes, so the proxy aborts this batch.
            if ((e.getCause() instanceof ConnectException) || (e.getCause() instanceof SocketTimeoutException) || (e.getCause() instanceof ConnectTimeoutException)) {
                throw e;
            }
            if ((e.getCause() instanceof ClientProtocolException)) {
                // Example: four consecutive protocol failures raise retryTimes to 1, 2, 3, 4 and
                // are each rethrown. The fifth finds 4 and is reported and swallowed. Every later
                // one is handled the same way until a success resets the count.
                if (this.retryTimes <= 3) {
                    this.retryTimes += 1;
                    Log.e(TAG, "Retry when ClientProtocolException occurs,retryTimes : " + this.retryTimes);
                    throw e;
                }
                Log.e(TAG, "message : " + e.getMessage());
                InternalErrorHandler.getInstance().onError(e);
            } else {
                Log.e(TAG, "message : " + e.getMessage());
                InternalErrorHandler.getInstance().onError(e);
            }
        }
    }

    public static class Builder {
        public static URI DEFAULT_ENDPOINT = URI.create("https://api.events.example/");
        private ClientConfiguration config;
        private URI endpoint;
        private String productId;

        public YDEventUploader build() {
            Precondition.assertStringNotNullOrEmpty(this.productId, "productId");
            // A null endpoint falls back to DEFAULT_ENDPOINT, and a null config to a new
            // ClientConfiguration.
            this.endpoint = (this.endpoint == null ? DEFAULT_ENDPOINT : this.endpoint);
            this.config = (this.config == null ? new ClientConfiguration() : this.config);
            YDEventUploader uploader = new YDEventUploader();
            uploader.restClient = ClientFactory.createRestClient(this.endpoint, this.config);
            // The manager posts through the same RestClient stored on the uploader.
            uploader.eventManager = new EventManagerImpl(this.productId, uploader.restClient);
            Log.d(YDEventUploader.TAG, "Build YDEventUploader,productId = " + this.productId + ",endpoint = " + this.endpoint);
            return uploader;
        }

        public Builder setConfig(ClientConfiguration config) {
            this.config = config;
            return this;
        }

        public Builder setEndpoint(URI endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }
    }
}
