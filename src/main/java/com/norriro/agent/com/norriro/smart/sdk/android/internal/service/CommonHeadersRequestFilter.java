/*
 * Stamps each outgoing request with the current date in RFC 2616 format and a fixed API version
 * header. It supplies a JSON utf-8 Content-Type only when none is present.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.service;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Request;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.RequestFilter;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.DateUtils;

import java.util.Date;

public class CommonHeadersRequestFilter implements RequestFilter {
    private static final String CONTENT_TYPE_VALUE = "application/json;charset=utf-8";

    @Override
    public void process(Request request) {
        assert (request != null && request.getHeaders() != null);

        request.addHeader("x-norriro-date", DateUtils.formatRfc2616Date(new Date()));
        request.addHeader("x-norriro-api-version", "1.0");
        // A Content-Type the caller already set is kept; only a missing one gets the JSON default.
        if (!request.containsHeader("Content-Type")) {
            request.addHeader("Content-Type", CONTENT_TYPE_VALUE);
        }
    }
}
