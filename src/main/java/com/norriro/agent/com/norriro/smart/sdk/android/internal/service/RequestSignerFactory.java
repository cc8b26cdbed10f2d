/*
 * Chooses a signer by the runtime type of the credentials: BasicCredentials get an
 * SV1RequestSigner, and AccessTokenV1Credentials get a TV1RequestSigner.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.service;

import com.norriro.agent.com.norriro.smart.sdk.android.AccessTokenV1Credentials;
import com.norriro.agent.com.norriro.smart.sdk.android.BasicCredentials;
import com.norriro.agent.com.norriro.smart.sdk.android.Credentials;

public class RequestSignerFactory {
    public static RequestSigner createSigner(Credentials credentials) {
        RequestSigner signer = null;
        if (credentials instanceof BasicCredentials) {
            signer = new SV1RequestSigner((BasicCredentials) credentials);
        } else if (credentials instanceof AccessTokenV1Credentials) {
            signer = new TV1RequestSigner((AccessTokenV1Credentials) credentials);
        } else {
            // Any other type fails at once with a RuntimeException naming its class. Null
            // credentials also land here and fail with a NullPointerException from getClass.
            throw new RuntimeException(
                    String.format("Cannot find singer for Credentials, type: %s.", credentials.getClass().getName()));
        }
        return signer;
    }
}
