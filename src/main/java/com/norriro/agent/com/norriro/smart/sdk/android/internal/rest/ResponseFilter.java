package com.norriro.agent.com.norriro.smart.sdk.android.internal.rest;

/**
 * Hook RestClient.request runs on each response; throwing sends it into retry advice.
 */
public interface ResponseFilter {
    void process(Response response);
}
