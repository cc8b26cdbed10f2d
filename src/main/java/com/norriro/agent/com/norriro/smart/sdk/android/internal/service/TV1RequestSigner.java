/*
 * Builds one fixed Authorization header value from access-token credentials at construction. It
 * sets that value on each request it signs, replacing any earlier Authorization header. Nothing in
 * the value depends on the request, so the same header is sent until a new signer is made.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.service;

import com.norriro.agent.com.norriro.smart.sdk.android.AccessTokenV1Credentials;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Request;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.SignUtils;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.StringUtils;

public class TV1RequestSigner implements RequestSigner {

    private String authorizationHeader;

    public TV1RequestSigner(AccessTokenV1Credentials credentials) {
        StringBuilder header=new StringBuilder();

        // Example: version "V", key "k", token "t", path "/p" and no optional parts give "V k:t
        // SignedPath=/p,Expiration=" followed by the expiration. A method "GET" adds
        // "SignedMethod=GET," before SignedPath.
        header.append(credentials.getVersion()).append(" ").append(credentials.getAccessKeyId()).append(":")
                .append(credentials.getAccessToken()).append(" ");

        if(credentials.getSignedMethod()!=null){
            header.append("SignedMethod=").append(credentials.getSignedMethod()).append(",");
        }

        header.append("SignedPath=").append(credentials.getSignedPath());

        String signedHeader=SignUtils.buildSignedHeader(credentials.getSignedHeaders());
        // A null or empty signed-header or signed-query string is left out entirely, so no empty
        // SignedHeaders= or SignedQuery= field appears.
        if(!StringUtils.isNullOrEmpty(signedHeader)){
            header.append(",SignedHeaders=").append(signedHeader);
        }

        String signedQuery=SignUtils.buildSignedQuery(credentials.getSignedQueryParameters());
        if(!StringUtils.isNullOrEmpty(signedQuery)){
            header.append(",SignedQuery=").append(signedQuery);
        }

        header.append(",Expiration=").append(credentials.getExpiration());
        this.authorizationHeader=header.toString();
    }

    @Override
    public void sign(Request request) {
        request.removeHeader("Authorization");
        request.addHeader("Authorization", this.authorizationHeader);
    }
}
