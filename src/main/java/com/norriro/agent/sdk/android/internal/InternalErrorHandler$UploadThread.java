package com.norriro.agent.sdk.android.internal;

import android.os.SystemClock;
import android.util.Log;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.StringUtils;
import com.norriro.agent.sdk.android.internal.manager.Event;

/**
 * Loops forever. Each pass sends whatever is buffered, then waits 10 seconds whether or not
 * anything was sent.
 */
class InternalErrorHandler$UploadThread extends Thread {
    final InternalErrorHandler handler;

    InternalErrorHandler$UploadThread(InternalErrorHandler internalErrorHandler) {
        this.handler = internalErrorHandler;
    }

    @Override
    public void run() {
        while (true) {
            try {
                if (this.handler.eventBuffer.count() > 0) {
                    // The array is sized to the count seen now. read returns how many slots it
                    // filled, and only that many are passed to upload.
                    Event[] events = new Event[this.handler.eventBuffer.count()];
                    this.handler.uploader.upload(events, this.handler.eventBuffer.read(events));
                    Thread.sleep(10000L);
                } else {
                    Thread.sleep(10000L);
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                    Log.e("UploadThread", e.getMessage());
                }
                try {
                    Thread.sleep(10000L);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }
}
