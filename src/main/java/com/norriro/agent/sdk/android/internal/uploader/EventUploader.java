/*
 * Takes an array plus a count of leading entries to upload.
 */
package com.norriro.agent.sdk.android.internal.uploader;

import com.norriro.agent.sdk.android.internal.manager.Event;

public interface EventUploader {
    void upload(Event[] events, int length);
}
