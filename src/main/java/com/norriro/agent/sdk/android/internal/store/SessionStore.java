/*
 * Storage contract for a single session record: read, clear or overwrite.
 */
package com.norriro.agent.sdk.android.internal.store;

public interface SessionStore {
    SessionEntity find();

    void remove();

    void save(SessionEntity session);
}
