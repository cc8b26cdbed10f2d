package com.norriro.agent.com.norriro.smart.sdk.android.internal.rest;

/**
 * Hook RestClient.request runs on the Request before every attempt, retries included.
 */
public interface RequestFilter {
    void process(Request request);
}
