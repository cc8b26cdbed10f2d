/*
 * Sends and reads a device's feed data over REST. Each call builds a request on
 * /products/{productId}/devices/{serial}/feeds, using the product id fixed at construction, and
 * hands it to the shared RestClient. feedData posts all given data points as one JSON body and
 * expects no result; queryData attaches the criteria as request parameters and decodes the reply
 * into a PagedResult.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.feeds;

import com.norriro.agent.com.norriro.smart.sdk.android.PagedResult;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Method;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Request;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.RestClient;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.StringEntity;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.GsonUtils;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DeviceFeedsManagerImpl implements DeviceFeedsManager {

    private final String productId;

    private final RestClient restClient;

    public DeviceFeedsManagerImpl(String productId, RestClient restClient) {
        // This check runs only when JVM assertions are enabled; otherwise nothing validates these
        // arguments.
        assert !StringUtils.isNullOrEmpty(productId) && restClient != null;
        this.productId = productId;
        this.restClient = restClient;
    }

    private static String getFeedsPath(String productId, String deviceSerial) {
        // For product "p1" and serial "d7" this yields "/products/p1/devices/d7/feeds"; both
        // values are inserted as given.
        return "/products/" + productId + "/devices/" + deviceSerial + "/feeds";
    }

    @Override
    public void feedData(String deviceSerial, DataPoint... dataPoints) {
        // Validating first means an empty serial throws before any request is built or sent.
        Precondition.assertStringNotNullOrEmpty(deviceSerial, "deviceSerial");

        // The whole varargs array is serialized as one body, so every point goes in a single POST;
        // a call with no points is not rejected here.
        this.restClient.requestVoid(new Request(Method.POST, getFeedsPath(this.productId, deviceSerial))
                .setEntity(new StringEntity(GsonUtils.toJson(dataPoints))));
    }

    @Override
    public PagedResult queryData(String deviceSerial, QueryFeedDataCriteria criteria) {
        Precondition.assertStringNotNullOrEmpty(deviceSerial, "deviceSerial");

        Request request = new Request(getFeedsPath(this.productId, deviceSerial));
        // With null criteria the request carries no query parameters.
        if (criteria != null) {
            request.addParameters(criteria.toRequestParameters());
        }

        // Because PagedResult is used without type arguments, this token describes the raw class.
        Type returnType = new TypeToken<PagedResult>(){}.getType();
        return (PagedResult) this.restClient.requestObject(request, returnType);
    }

}
