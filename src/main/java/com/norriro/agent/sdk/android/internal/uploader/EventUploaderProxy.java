/*
 * Buffers every incoming event and decides when to drain the buffer to a YDEventUploader built
 * with request compression. upload writes the events to the EventBuffer and then flushes only if a
 * time or size trigger fires and the network looks connected, using a check cached for 5 s. Each
 * flush reads batches of up to 20 and commits each batch after it is sent. On a RuntimeException
 * it aborts the batch and rethrows. A per-minute counter stops a flush once 100 events have gone
 * out in the current window.
 */
package com.norriro.agent.sdk.android.internal.uploader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.norriro.agent.com.norriro.smart.sdk.android.ClientConfiguration;
import com.norriro.agent.sdk.android.internal.buffer.EventBuffer;
import com.norriro.agent.sdk.android.internal.manager.Event;

import java.net.URI;

public class EventUploaderProxy
        implements EventUploader {

    private static final long CHECK_NETWORK_DURATION = 5000L;
    private static final int MAX_EVENT_NUM = 100;
    private static final int MAX_NUM_PER_TIME = 100;
    private static final String TAG = EventUploaderProxy.class.getName();
    private static final long UNIT_TIME = 60000L;
    private static final long UPLOAD_EVENT_DURATION = 60000L;
    private Context context;
    private EventBuffer eventBuffer;
    /**
     * Start of the current one-minute window; uploadNum counts the events sent within it.
     */
    private long fromTime;
    private boolean isConnected;
    /**
     * Time of the last real connectivity query; isConnected holds its result.
     */
    private long lastCheckNetWorkTime;
    private long lastUploadTime;
    private YDEventUploader uploader;
    private long uploadNum;

    public EventUploaderProxy(Context context, String productId, URI endpoint, EventBuffer eventBuffer) {
        assert (context != null);
        assert (productId != null);
        assert (eventBuffer != null);

        ClientConfiguration config = new ClientConfiguration();
        config.setRequestCompressionEnabled(true);

        YDEventUploader.Builder builder = new YDEventUploader.Builder().setProductId(productId).setEndpoint(endpoint).setConfig(config);

        this.uploader = builder.build();

        this.eventBuffer = eventBuffer;
        this.context = context;
    }

    /**
     * Returns the cached result for 5 s after a check. If context is null, the previous value is
     * returned (false at first) and the timestamp still advances.
     */
    public boolean isNetworkConnected(Context context) {
        // Reuse the cached state if the last check was recent
        if (System.currentTimeMillis() - this.lastCheckNetWorkTime < 5000L) {
            return this.isConnected;
        }
        this.lastCheckNetWorkTime = System.currentTimeMillis();

        if (context != null) {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            this.isConnected = ((networkInfo != null) && (networkInfo.isConnected()));
        }
        Log.i(TAG, "Network isConnected " + this.isConnected);
        return this.isConnected;
    }

    @Override
    public void upload(Event[] events, int n) {
        for (int i = 0; i < n; i++) {
            this.eventBuffer.write(events[i]);
        }

        // The network is queried only if the time or size trigger holds. Example: lastUploadTime
        // starts at 0, so the first call always passes the 60 s test.
        if (((System.currentTimeMillis() - this.lastUploadTime > 60000L) || (this.eventBuffer.count() > 100)) && (isNetworkConnected(this.context))) {
            Log.d(TAG, "Start upload events.");
            // Set before sending, so a flush that throws still delays the next time-triggered
            // flush by 60 s, unless the buffer exceeds 100 events.
            this.lastUploadTime = System.currentTimeMillis();
            if (System.currentTimeMillis() - this.fromTime > 60000L) {
                this.fromTime = System.currentTimeMillis();
                this.uploadNum = 0L;
            }
            // The limit is checked before each batch, so a window can go past 100. Example: at
            // uploadNum 99, one more read of up to 20 brings it to 119.
            while ((this.eventBuffer.count() > 0) && (this.uploadNum < 100L)) {
                if (System.currentTimeMillis() - this.fromTime > 60000L) {
                    this.fromTime = System.currentTimeMillis();
                    this.uploadNum = 0L;
                }
                try {
                    Event[] readBuffer = new Event[20];
                    int c = this.eventBuffer.read(readBuffer);
                    this.uploadNum += c;
                    this.uploader.upload(readBuffer, c);
                    // Runs only after the uploader returns. If the uploader throws, abort runs
                    // instead and the rethrow ends the flush.
                    this.eventBuffer.commit();
                } catch (RuntimeException e) {
                    this.eventBuffer.abort();
                    throw e;
                }
            }
        }
    }
}
