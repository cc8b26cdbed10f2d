package com.norriro.agent.com.norriro.smart.sdk.android.internal.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSHA256Signature {

    private static final String ALGORITHM = "HmacSHA256";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Base64 (no line breaks) of HMAC-SHA256 over the UTF-8 bytes of data, keyed by the UTF-8
     * bytes of key.
     */
    public String computeSignature(String key, String data) {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes(UTF8), ALGORITHM));
            return Base64.encodeToString(mac.doFinal(data.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Unable to compute the " + ALGORITHM + " signature.", e);
        }
    }
}
