/*
 * Base for REST clients: request runs the shared flow while subclasses supply one network attempt
 * through requestCore. Each attempt runs every request filter, calls requestCore, then every
 * response filter; a RuntimeException goes to the optional RetryAdviser, which decides whether and
 * after how long to try again. requestObject and requestList build on request by parsing the body
 * as UTF-8 JSON with GsonUtils, and requestVoid only closes the response.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.rest;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.GsonUtils;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.IOUtils;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.ListParameterizedType;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;

import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Abstract Rest client provides some basic functionality
 * to an underlying client without binding to a specific
 * implementation.
 */
public abstract class RestClient {
    /**
     * Run in list order; the indexed add methods insert before the element at that index.
     */
    private List<RequestFilter> requestFilters;
    private List<ResponseFilter> responseFilters;

    private URI endpoint;
    /**
     * When null, every failure is rethrown after the first attempt.
     */
    private RetryAdviser retryAdviser;

    public RestClient(URI endpoint) {
        requestFilters = new ArrayList<RequestFilter>();
        responseFilters = new ArrayList<ResponseFilter>();

        this.endpoint = endpoint;
    }

    /**
     * Parses the body as JSON into typeOfT, then closes reader and response whatever happens, so
     * the caller never sees the stream. A null response yields a null result.
     */
    private Object requestTypedObject(Request request, Type typeOfT) {
        Response response = null;
        try {
            response = request(request);
            Object result = null;
            if (response != null) {
                InputStreamReader reader = null;
                try {
                    reader = new InputStreamReader(response.getEntity().getContent(), "utf-8");
                    result = GsonUtils.fromJson(reader, typeOfT);
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                } finally {
                    IOUtils.closeQuietly(reader);
                }
            }
            return result;
        } finally {
            IOUtils.closeQuietly(response);
        }
    }

    /**
     * index follows List.addAll: 0 puts these filters first, and an index above the current size
     * throws IndexOutOfBoundsException.
     */
    public RestClient addRequestFilters(int index, RequestFilter... requestFilters) {
        Precondition.assertParamNotNull(requestFilters, "filter");

        this.requestFilters.addAll(index, Arrays.asList(requestFilters));
        return this;
    }

    public RestClient addRequestFilters(RequestFilter... requestFilters) {
        Precondition.assertParamNotNull(requestFilters, "filter");

        Collections.addAll(this.requestFilters, requestFilters);
        return this;
    }

    public RestClient addResponseFilters(int index, ResponseFilter... responseFilters) {
        Precondition.assertParamNotNull(responseFilters, "filters");
        this.responseFilters.addAll(index, Arrays.asList(responseFilters));
        return this;
    }

    public RestClient addResponseFilters(ResponseFilter... responseFilters) {
        Precondition.assertParamNotNull(responseFilters, "filters");
        Collections.addAll(this.responseFilters, responseFilters);
        return this;
    }

    public URI getEndpoint() {
        return endpoint;
    }

    /**
     * Read-only views that still reflect filters added later.
     */
    public List<RequestFilter> getRequestFilters() {
        return Collections.unmodifiableList(requestFilters);
    }

    public List<ResponseFilter> getResponseFilters() {
        return Collections.unmodifiableList(responseFilters);
    }

    public RetryAdviser getRetryAdviser() {
        return retryAdviser;
    }

    /**
     * Loops until an attempt returns or a failure is rethrown; attemptCount is 1 on the first try
     * and is passed to the adviser. Only RuntimeException is caught, which includes the
     * ClientException thrown by the clients. A retry happens only when the adviser asks for one
     * and the body, if any, is repeatable, so a body such as InputStreamEntity ends the loop by
     * rethrowing.
     */
    public Response request(Request request) {
        int attemptCount = 0;
        while (true) {
            attemptCount += 1;

            // Default when no adviser is set, so the failure is rethrown.
            RetryAdviser.Advice advice = RetryAdviser.Advice.noRetryAdvice();
            Response response = null;
            try {
                for (RequestFilter requestFilter : requestFilters)
                    requestFilter.process(request);

                // The response of a successful attempt is returned unclosed and the caller owns
                // it. If a response filter throws, that response is closed once the adviser has seen it.
                response = requestCore(request);

                for (ResponseFilter responseFilter : responseFilters)
                    responseFilter.process(response);

                return response;
            } catch (RuntimeException e) {

                // response is null when requestCore itself failed and non-null when a response
                // filter threw.
                if (retryAdviser != null)
                    advice = retryAdviser.offerAdvice(request, response, e, attemptCount);

                IOUtils.closeQuietly(response);

                if (!advice.isRetry())
                    throw e;

                // Reset the content
                Entity content = request.getEntity();
                // A body must be rewound before it can be sent again; a request without a body
                // needs no rewinding.
                if (content != null) {
                    if (content.isRepeatable())
                        content.reset();
                    else
                        throw e;
                }

                // Wait till retry should be issued
                try {
                    // Thread.sleep takes milliseconds, so a getRetryAfter of 500 waits half a
                    // second before the next attempt.
                    Thread.sleep(advice.getRetryAfter());
                } catch (InterruptedException ie) {
                    // Restores the interrupt flag and gives up with the original failure instead
                    // of retrying.
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    protected abstract Response requestCore(Request request);

    /**
     * Wraps classOfT in a list type so the JSON body is read as a list of classOfT elements.
     */
    public List requestList(Request request, Class classOfT) {
        Precondition.assertParamNotNull(request, "request");
        Precondition.assertParamNotNull(classOfT, "classOfT");

        return (List) requestTypedObject(request, new ListParameterizedType(classOfT));
    }

    public Object requestObject(Request request, Type typeOfT) {
        Precondition.assertParamNotNull(request, "request");
        Precondition.assertParamNotNull(typeOfT, "typeOfT");

        return requestTypedObject(request, typeOfT);
    }

    /**
     * Sends the request for its effect only and closes any response that comes back.
     */
    public void requestVoid(Request request) {
        Precondition.assertParamNotNull(request, "request");

        Response response = null;
        try {
            response = request(request);
        } finally {
            IOUtils.closeQuietly(response);
        }
    }

    public RestClient setRetryAdviser(RetryAdviser retryAdviser) {
        this.retryAdviser = retryAdviser;
        return this;
    }
}
