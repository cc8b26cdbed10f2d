/*
 * Sends events to a product-scoped REST path. uploadEvent serializes the whole array as one JSON
 * body with GsonUtils and POSTs it through the injected RestClient. The constructor checks that
 * the product id is non-empty and the client is non-null.
 */
package com.norriro.agent.sdk.android.internal.manager;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Method;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Request;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.RestClient;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.StringEntity;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.GsonUtils;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;

public class EventManagerImpl implements EventManager {
    private final String productId;
    private final RestClient restClient;

    public EventManagerImpl(String productId, RestClient restClient) {
        Precondition.assertStringNotNullOrEmpty(productId, "productId");
        Precondition.assertParamNotNull(restClient, "restClient");
        this.productId = productId;
        this.restClient = restClient;
    }

    public static String getPath(String productId) {
        // Example: productId "p1" gives "/products/p1/events"; the id is concatenated as given.
        return "/products/" + productId + "/events";
    }

    @Override
    public void uploadEvent(Event... events) {
        // A null or empty array sends nothing. Exceptions from requestVoid are not caught here, so
        // callers such as YDEventUploader handle them.
        if ((events != null) && (events.length != 0)) {
            Request request = new Request(Method.POST, getPath(productId));
            String body = GsonUtils.toJson(events);
            this.restClient.requestVoid(request.setEntity(new StringEntity(body)));
        }
    }
}
