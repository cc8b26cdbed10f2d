/*
 * Contract for adding authentication to a request before it is sent.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.service;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Request;

public interface RequestSigner {
    void sign(Request request);
}
