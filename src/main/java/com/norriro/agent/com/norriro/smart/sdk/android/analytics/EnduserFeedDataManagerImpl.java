/*
 * Reads paged topic data for an end user named on each call, unlike the analytics manager, which
 * fixes the user at construction. queryData checks the user id and the criteria's topic, builds
 * the path, attaches the criteria's parameters and parses the rows as maps.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.analytics;

import com.norriro.agent.com.norriro.smart.sdk.android.PagedResult;
import com.norriro.agent.com.norriro.smart.sdk.android.feeds.QueryFeedDataCriteria;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Request;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.RestClient;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class EnduserFeedDataManagerImpl implements EnduserFeedDataManager {

    private final RestClient restClient;

    public EnduserFeedDataManagerImpl(RestClient restClient) {
        this.restClient = restClient;
    }

    /**
     * For user "u1" and topic "t" this gives "/endusers/u1/topics/t/data".
     */
    private static String getEnduserFeedsPath(String enduserId, String topic) {
        return "/endusers/" + enduserId + "/topics/" + topic + "/data";
    }

    @Override
    public PagedResult queryData(String enduserId, QueryFeedDataCriteria criteria) {
        Precondition.assertStringNotNullOrEmpty(enduserId, "enduserId");
        Precondition.assertStringNotNullOrEmpty(criteria.getTopic(), "topic");
        // No method is set here, so the Request's own default applies.
        Request request = new Request(getEnduserFeedsPath(enduserId, criteria.getTopic()));
        request.addParameters(criteria.toRequestParameters());
        return (PagedResult) this.restClient.requestObject(request, new TypeToken<PagedResult<Map<String, Object>>>() {

        }.getType());
    }
}
