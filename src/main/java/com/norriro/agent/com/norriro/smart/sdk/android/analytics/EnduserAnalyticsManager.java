/*
 * Declares the analytics calls for one end user: create a query, list queries, and page through
 * the outputs of an analytics item by id.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.analytics;

import com.norriro.agent.com.norriro.smart.sdk.android.PagedResult;

public interface EnduserAnalyticsManager {

    CreateAnalyticsQueryResponse createAnalyticsQuery(CreateAnalyticsQueryParameters parameters);

    PagedResult queryAnalyticsOutput(String id, QueryAnalyticsOutputsCriteria criteria);

    PagedResult queryAnalyticsQuery(QueryAnalyticsQueriesCriteria criteria);
}
