/*
 * Event storage contract: write adds, read fills an array and returns the filled count.
 */
package com.norriro.agent.sdk.android.internal.buffer;

import com.norriro.agent.sdk.android.internal.manager.Event;

public interface EventBuffer {

    void write(Event event);

    int read(Event[] events);

    int count();

    void commit();

    void abort();

    void close();

}
