/*
 * A request filter that delegates to a signer chosen once, at construction, from the credentials
 * type. Every request it processes is signed by that same signer.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.service;

import com.norriro.agent.com.norriro.smart.sdk.android.Credentials;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Request;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.RequestFilter;

public class SignRequestFilter implements RequestFilter {

    private RequestSigner signer;


    public SignRequestFilter(Credentials credentials) {
        assert(credentials != null);
        signer = RequestSignerFactory.createSigner(credentials);
    }



    @Override
    public void process(Request request) {
        assert(request != null);
        signer.sign(request);
    }
}
