/*
 * Signs each request by computing an HMAC-SHA256, keyed by the access key secret, over a canonical
 * string built from the request's method, resource, parameters and headers. The result goes into
 * the Authorization header together with the access key id.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.service;

import com.norriro.agent.com.norriro.smart.sdk.android.BasicCredentials;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Request;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.HmacSHA256Signature;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.SignUtils;

public class SV1RequestSigner implements RequestSigner {

    private static final String AUTH_HEADER_PREFIX = "NORRIRO-SV1";

    private BasicCredentials credentials;

    public SV1RequestSigner(BasicCredentials credentials) {
        this.credentials  = credentials;
    }

    @Override
    public void sign(Request request) {
        // Headers are read at signing time, so any header added after this call is not covered by
        // the signature.
        String canonicalizedString=SignUtils.buildCanonicalizedString(request.getMethod(),
                request.getResource(), request.getParameters(), request.getHeaders());
        String signature =  new HmacSHA256Signature().computeSignature(
                credentials.getAccessKeySecret(),
                canonicalizedString);
        // Header value shape: "NORRIRO-SV1 <accessKeyId>:<signature>".
        String authHeaderValue = AUTH_HEADER_PREFIX + " " + credentials.getAccessKeyId() +
                ":" + signature;
        // Removing first leaves a single Authorization header even when the same request is signed
        // more than once.
        request.removeHeader("Authorization");
        request.addHeader("Authorization", authHeaderValue);
    }
}
