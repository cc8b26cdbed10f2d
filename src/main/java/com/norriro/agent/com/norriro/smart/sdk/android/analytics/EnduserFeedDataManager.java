/*
 * Declares paged reads of the data stored under a topic for a given end user.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.analytics;

import com.norriro.agent.com.norriro.smart.sdk.android.PagedResult;
import com.norriro.agent.com.norriro.smart.sdk.android.feeds.QueryFeedDataCriteria;

public interface EnduserFeedDataManager {

    PagedResult queryData(String enduserId, QueryFeedDataCriteria criteria);
}
