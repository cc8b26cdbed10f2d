/*
 * Builds the body of a create-analytics-query request: a name string plus a key-value map, which
 * createAnalyticsQuery turns into JSON.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.analytics;

import java.util.HashMap;
import java.util.Map;

public class CreateAnalyticsQueryParameters {

    private String analytics;

    private Map parameters;

    /**
     * The map is made on the first call, so getParameters returns null until a parameter is added;
     * reusing a key replaces its earlier value.
     */
    public CreateAnalyticsQueryParameters addParameters(String key, Object value) {
        if (this.parameters == null) {
            this.parameters = new HashMap();
        }
        this.parameters.put(key, value);
        return this;
    }

    public String getAnalytics() {
        return this.analytics;
    }

    public Map getParameters() {
        return this.parameters;
    }

    public CreateAnalyticsQueryParameters setAnalytics(String analytics) {
        this.analytics = analytics;
        return this;
    }
}
