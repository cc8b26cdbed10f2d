/*
 * Keeps events in a bounded in-memory queue of at most 1000 entries. read removes each event as it
 * copies it, so commit and abort have nothing to do, and close drops whatever is left.
 */
package com.norriro.agent.sdk.android.internal.buffer;

import android.util.Log;

import com.norriro.agent.sdk.android.internal.manager.Event;

import java.util.concurrent.LinkedBlockingQueue;

public class MemEventBuffer implements EventBuffer {

    private static final String TAG = MemEventBuffer.class.getName();

    private LinkedBlockingQueue eventQueue;

    public MemEventBuffer() {
        eventQueue = new LinkedBlockingQueue(1000);
    }

    @Override
    public void write(Event event) {
        try {
            // put blocks while the queue is full; an interrupt during that wait drops this event
            // after logging.
            eventQueue.put(event);
        } catch (InterruptedException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public int read(Event[] events) {
        int i = 0;
        while (i < events.length) {
            if (eventQueue.isEmpty()) {
                return i;
            }
            events[i] = (Event)eventQueue.poll();
            i++;
        }
        // Reaching here means every slot was filled, so the count equals the array length.
        return events.length;
    }

    @Override
    public int count() {
        return eventQueue.size();
    }

    @Override
    public void commit() {

    }

    @Override
    public void abort() {

    }

    @Override
    public void close() {
        eventQueue.clear();
    }

}
