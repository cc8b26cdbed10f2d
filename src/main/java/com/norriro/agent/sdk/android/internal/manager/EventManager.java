/*
 * Contract for sending one or more events to the backend in one call.
 */
package com.norriro.agent.sdk.android.internal.manager;

public interface EventManager {
    void uploadEvent(Event... events);
}
