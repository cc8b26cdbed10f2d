/*
 * Sends analytics requests for one fixed end user through a RestClient. Each method builds a path
 * under /endusers/{enduserId}, wraps it in a Request, and adds either a JSON body or query
 * parameters. The RestClient then parses the reply into the requested type. Creating and listing
 * queries share one path and differ only in POST versus GET.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.analytics;

import com.norriro.agent.com.norriro.smart.sdk.android.PagedResult;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Method;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Request;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.RestClient;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.StringEntity;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.GsonUtils;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class EnduserAnalyticsManagerImpl implements EnduserAnalyticsManager {

    private String enduserId;

    private RestClient restClient;

    /**
     * Fails early on a null or empty enduserId or a null client, since every path below embeds the
     * id and every call uses the client.
     */
    public EnduserAnalyticsManagerImpl(String enduserId, RestClient restClient) {
        Precondition.assertStringNotNullOrEmpty(enduserId, "enduserId");
        Precondition.assertParamNotNull(restClient, "restClient");
        this.enduserId = enduserId;
        this.restClient = restClient;
    }

    @Override
    public CreateAnalyticsQueryResponse createAnalyticsQuery(CreateAnalyticsQueryParameters params) {
        // With enduserId "u1" this is "/endusers/u1/queries".
        String resource = "/endusers/" + this.enduserId + "/queries";
        Request request = new Request(Method.POST, resource);
        request.setEntity(new StringEntity(GsonUtils.toJson(params)));
        return (CreateAnalyticsQueryResponse)this.restClient.requestObject(request, CreateAnalyticsQueryResponse.class);
    }

    @Override
    public PagedResult queryAnalyticsOutput(String id, QueryAnalyticsOutputsCriteria criteria) {
        Precondition.assertStringNotNullOrEmpty(id, "analyticModelName");
        String resource = "/endusers/" + this.enduserId + "/analytics/" + id + "/outputs";
        Request request = new Request(Method.GET, resource);
        // The criteria is used directly, so it must not be null; its paging and filter values
        // become query parameters.
        request.addParameters(criteria.toRequestParameters());
        // The anonymous TypeToken subclass keeps the generic type at runtime, so each output row
        // is parsed as a map of field names to values.
        return (PagedResult)this.restClient.requestObject(request, new TypeToken<PagedResult<Map<String, Object>>>() {

        }.getType());
    }

    @Override
    public PagedResult queryAnalyticsQuery(QueryAnalyticsQueriesCriteria criteria) {
        String resource = "/endusers/" + this.enduserId + "/queries";
        Request request = new Request(Method.GET, resource);
        request.addParameters(criteria.toRequestParameters());
        // Uses the same path as creation, but GET lists the queries and parses each row as an
        // AnalyticsQuery.
        return (PagedResult)this.restClient.requestObject(request, new TypeToken<PagedResult<AnalyticsQuery>>() {

        }.getType());
    }
}
