/*
 * Holds one analytics query's id and lifecycle status; queryAnalyticsQuery in
 * EnduserAnalyticsManagerImpl returns these as the rows of a PagedResult.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.analytics;

public class AnalyticsQuery {

    public static enum Status {
        PENDING,
        RUNNING,
        TERMINATED,
        UNKNOWN
    }

    private String id;

    private AnalyticsQuery.Status status;

    public String getId() {
        return this.id;
    }

    public AnalyticsQuery.Status getStatus() {
        return this.status;
    }

    /**
     * Returns this so calls can be chained, unlike setStatus.
     */
    public AnalyticsQuery setId(String id) {
        this.id = id;
        return this;
    }

    public void setStatus(AnalyticsQuery.Status status) {
        this.status = status;
    }
}
