/*
 * Mutable holder for one session's id and its start and end times, with setters that return the
 * instance so calls can chain.
 */
package com.norriro.agent.sdk.android.internal.store;

public class SessionEntity {
    /**
     * Defaults to 0 until set; SessionStoreImpl.find also yields 0 when no end time is stored.
     */
    private long endTime;
    private String sessionId;
    private long startTime;

    public long getEndTime() {
        return this.endTime;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public SessionEntity setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public SessionEntity setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public SessionEntity setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }
}
