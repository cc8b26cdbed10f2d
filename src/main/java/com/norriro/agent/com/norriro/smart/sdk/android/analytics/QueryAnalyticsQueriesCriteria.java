/*
 * Paging criteria for listing analytics queries, with an optional filter by query id stored under
 * the "id" request parameter.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.analytics;

import com.norriro.agent.com.norriro.smart.sdk.android.PageableQueryCriteria;

public class QueryAnalyticsQueriesCriteria extends PageableQueryCriteria {

    static final String ID = "id";

    public String getId() {
        return (String)this.getParameterValue("id");
    }

    public QueryAnalyticsQueriesCriteria setId(String id) {
        this.setParameter("id", id);
        return this;
    }
}
