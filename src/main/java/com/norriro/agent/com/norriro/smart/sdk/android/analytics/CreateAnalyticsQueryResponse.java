/*
 * Carries the id and status that createAnalyticsQuery reads from the server reply, using the same
 * status enum as AnalyticsQuery.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.analytics;

public class CreateAnalyticsQueryResponse {

    private String id;

    private AnalyticsQuery.Status status;

    public String getId() {
        return this.id;
    }

    public AnalyticsQuery.Status getStatus() {
        return this.status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(AnalyticsQuery.Status status) {
        this.status = status;
    }
}
