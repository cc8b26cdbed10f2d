/*
 * Builds and carries a signed access token. The Builder hashes a canonical string, made from the
 * method, path, query parameters, headers and expiration, with HMAC-SHA256 keyed by the access key
 * secret. The result becomes accessToken, and the values that were signed are stored beside it.
 * The secret itself is never put into the credentials object. toString turns the instance fields
 * into Gson JSON and base64-encodes it without line wrapping, and fromString reverses those two
 * steps.
 */
package com.norriro.agent.com.norriro.smart.sdk.android;

import android.util.Base64;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Method;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.HmacSHA256Signature;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.SignUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class AccessTokenV1Credentials implements Credentials {

    public static final String VERSION = "NORRIRO-TV1";

    String accessKeyId;

    String accessToken;

    long expiration;

    Map signedHeaders;

    Method signedMethod;

    String signedPath;

    Map signedQueryParameters;

    /**
     * Package-private, so instances come from Builder.build or from fromString, where Gson fills
     * the fields.
     */
    AccessTokenV1Credentials() {
    }

    public static AccessTokenV1Credentials fromString(String accessToken) {

        String stringToken;
        try {
            // The token text is read as base64 without line breaks, matching the NO_WRAP encoding
            // used by toString.
            stringToken = new String(Base64.decode((accessToken.getBytes(
                    "utf-8")), Base64.NO_WRAP));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(String.format("Unsupported encoding exception."));
        }

        // Gson matches JSON keys to field names, so a token made by toString restores every
        // instance field; keys that are absent leave their field at null or 0.
        return new Gson().fromJson(stringToken, AccessTokenV1Credentials.class);
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiration() {
        return expiration;
    }

    public Map getSignedHeaders() {
        return signedHeaders;
    }

    public Method getSignedMethod() {
        return signedMethod;
    }

    public String getSignedPath() {
        return signedPath;
    }

    public Map getSignedQueryParameters() {
        return signedQueryParameters;
    }

    public String getVersion() {
        return VERSION;
    }

    /**
     * @return these credentials as a base64 encoded JSON string
     */
    @Override
    public String toString() {

        // Gson writes instance fields only, so the static VERSION is not part of the JSON.
        String tokenJson = new Gson().toJson(this);
        try {
            return Base64.encodeToString(tokenJson.getBytes("utf-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(String.format("Unsupported encoding exception."));
        }
    }

    /**
     * Builder responsible for constructing an {@link AccessTokenV1Credentials}
     * object.
     */
    public static class Builder {

        private String accessKeyId;
        /**
         * Used only by build as the HMAC key; it is never copied into the credentials.
         */
        private String accessKeySecret;
        private long expiration;
        private Map signedHeaders;
        private Method signedMethod;
        private String signedPath;
        private Map signedQueryParameters;

        public Builder() {
        }

        /**
         * The map is created on first use; adding the same header name again replaces the earlier
         * value.
         */
        public Builder addSignedHeader(String headerName, String headerValue) {

            if (signedHeaders == null) {
                signedHeaders = new HashMap();
            }

            signedHeaders.put(headerName, headerValue);
            return this;
        }

        /**
         * Same lazy creation and replace-on-duplicate behaviour as addSignedHeader.
         */
        public Builder addSignedQueryParameter(String parameterName,
                                               String parameterValue) {

            if (signedQueryParameters == null) {
                signedQueryParameters = new HashMap();
            }

            signedQueryParameters.put(parameterName, parameterValue);
            return this;
        }

        public AccessTokenV1Credentials build() {
            Precondition.assertStringNotNullOrEmpty(accessKeyId, "accessKeyId");
            Precondition.assertStringNotNullOrEmpty(accessKeySecret, "accessKeySecret");
            Precondition.assertStringNotNullOrEmpty(signedPath, "signedPath");

            // expiration defaults to 0, so a builder whose setExpiration was never called fails
            // here; negative values fail as well.
            if (expiration <= 0) {
                throw new IllegalArgumentException(
                        String.format("The parameter '%s' should be greater than 0.", "expiration"));
            }

            AccessTokenV1Credentials creds = new AccessTokenV1Credentials();
            creds.accessKeyId = this.accessKeyId;

            // signedMethod and either map may still be null at this point, because only the key
            // id, the secret, the path and the expiration are checked above.
            String canonicalizedString = SignUtils.buildCanonicalizedString(signedMethod, signedPath,
                    signedQueryParameters, signedHeaders, expiration);

            HmacSHA256Signature signature = new HmacSHA256Signature();
            // The same fields that were signed are copied below, so the stored values describe
            // exactly what the signature covers.
            creds.accessToken = signature.computeSignature(accessKeySecret, canonicalizedString);

            // The builder's maps are copied, so later add calls on this builder leave the
            // token's maps as they were signed.
            creds.signedHeaders = this.signedHeaders == null ? null : new HashMap(this.signedHeaders);
            creds.signedMethod = this.signedMethod;
            creds.signedPath = this.signedPath;
            creds.signedQueryParameters = this.signedQueryParameters == null ? null
                    : new HashMap(this.signedQueryParameters);
            creds.expiration = this.expiration;

            return creds;
        }

        public Builder setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
            return this;
        }

        public Builder setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
            return this;
        }

        public Builder setExpiration(long expiration) {
            this.expiration = expiration;
            return this;
        }

        public Builder setSignedMethod(Method signedMethod) {
            this.signedMethod = signedMethod;
            return this;
        }

        public Builder setSignedPath(String signedPath) {
            this.signedPath = signedPath;
            return this;
        }

    }

}
