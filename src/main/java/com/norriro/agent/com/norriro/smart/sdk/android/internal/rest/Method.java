/*
 * HTTP verbs for a Request; HttpURLRestClient sends the constant's name.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.rest;

public enum Method {
    GET,
    PUT,
    POST,
    DELETE
}
