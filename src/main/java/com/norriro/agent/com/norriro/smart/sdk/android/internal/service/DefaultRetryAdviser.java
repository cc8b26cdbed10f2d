/*
 * Decides whether a failed attempt is retried, always with a fixed 3000 ms delay. The checks run
 * in order and the first one that decides wins: retry count against the limit, entity
 * repeatability, HTTP method, stream mark support, then the kind of failure.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.service;

import com.norriro.agent.com.norriro.smart.sdk.android.ClientConfiguration;
import com.norriro.agent.com.norriro.smart.sdk.android.ClientException;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Method;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Request;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Response;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.RetryAdviser;

import org.apache.http.NoHttpResponseException;

public class DefaultRetryAdviser implements RetryAdviser {
    private static final long RETRY_AFTER = 3000;
    /**
     * Stays 3 only when built with the plain constructor; of() overwrites it from the
     * configuration.
     */
    private int maxRetries = 3;

    public static DefaultRetryAdviser of(ClientConfiguration config) {
        DefaultRetryAdviser retryAdviser = new DefaultRetryAdviser();
        retryAdviser.maxRetries = config.getMaxRetries();
        return retryAdviser;
    }

    @Override
    public Advice offerAdvice(Request request, Response response, Exception exception,
                              int retriedTimes) {
        // retriedTimes counts retries already made. With maxRetries 3, values 0, 1 and 2 may retry
        // and 3 stops, giving at most four attempts.
        if (retriedTimes >= maxRetries) {
            return Advice.noRetryAdvice();
        }

        assert (request != null);

        // A non-repeatable entity cannot be sent again.
        if( (request.getEntity() != null) && !request.getEntity().isRepeatable()){
            return Advice.noRetryAdvice();
        }


        // Only GET, PUT and DELETE are retried; POST and any other method are never resent.
        if ((request.getMethod() != Method.GET) && (request.getMethod() != Method.PUT)
                && (request.getMethod() != Method.DELETE)) {
            return Advice.noRetryAdvice();
        }

        // The input stream is not repeatable.
        if ((null != request.getEntity()) && (null != request.getEntity().getContent())
                && !request.getEntity().getContent().markSupported()) {
            return Advice.noRetryAdvice();
        }

        if (exception != null) {
            // A ClientException is unwrapped one level, so a wrapped NoHttpResponseException still
            // leads to a retry.
            Throwable cause = exception instanceof ClientException ? exception.getCause() : exception;
            if (cause instanceof NoHttpResponseException) {
                return Advice.retryAdvice(RETRY_AFTER);
            }
        }

        // Any status of 500 or above is retried; a 4xx status is not.
        if (response != null && response.getStatus() >= 500) {
            return Advice.retryAdvice(RETRY_AFTER);
        }

        return Advice.noRetryAdvice();
    }
}
