/*
 * Lists and saves end users over a RestClient under the /endusers path. queryEndusers sends
 * optional criteria as parameters and parses the rows as Enduser. saveEnduser checks the required
 * profile fields, then PUTs the profile as JSON to /endusers/{id}.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.enduser;

import com.norriro.agent.com.norriro.smart.sdk.android.PagedResult;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Method;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Request;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.RestClient;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.StringEntity;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.GsonUtils;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;
import com.google.gson.reflect.TypeToken;

public class EnduserManagerImpl implements EnduserManager {

    static final String ENDUSERS_PATH = "/endusers";

    private final RestClient restClient;

    public EnduserManagerImpl(RestClient restClient) {
        // The assert runs only when the JVM has assertions enabled; otherwise a null client is
        // accepted and fails on the first request.
        assert restClient != null;

        this.restClient = restClient;
    }

    @Override
    public PagedResult queryEndusers(QueryEnduserCriteria criteria) {
        Request request = new Request(ENDUSERS_PATH);
        // A null criteria is allowed and sends the request with no filter or paging parameters.
        if (criteria != null) {
            request.addParameters(criteria.toRequestParameters());
        }
        return (PagedResult) restClient.requestObject(request, new TypeToken<PagedResult<Enduser>>() {
        }.getType());
    }

    @Override
    public void saveEnduser(String id, SaveEnduserParameters params) {
        // The id, the profile and its loginName, realName and mobilePhone must be present and
        // non-empty; the other fields may be left unset.
        Precondition.assertStringNotNullOrEmpty(id, "id");
        Precondition.assertParamNotNull(params, "enduser");
        Precondition.assertStringNotNullOrEmpty(params.getLoginName(), "enduser.loginName");
        Precondition.assertStringNotNullOrEmpty(params.getRealName(), "enduser.realName");
        Precondition.assertStringNotNullOrEmpty(params.getMobilePhone(), "enduser.mobilePhone");

        // For id "42" this PUTs to "/endusers/42"; requestVoid returns nothing, so the saved
        // record is not read back.
        restClient.requestVoid(new Request().setMethod(Method.PUT).setResource(ENDUSERS_PATH + "/" + id)
                .setEntity(new StringEntity(GsonUtils.toJson(params))));
    }

    static class InsertEnduserResponse {
        public String id;
    }
}
