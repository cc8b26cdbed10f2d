/*
 * Holds an access key id and its secret behind the Credentials interface. Both are checked when
 * the object is built and cannot change afterwards.
 */
package com.norriro.agent.com.norriro.smart.sdk.android;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;

/**
 * An access key id and its secret; requests are signed with NORRIRO-SV1.
 */
public class BasicCredentials implements Credentials {

    private final String accessKeyId;

    private final String accessKeySecret;

    /**
     * Both values must be non-null and non-empty. Otherwise an IllegalArgumentException naming the
     * failing parameter is thrown before any field is set.
     */
    public BasicCredentials(String accessKeyId, String accessKeySecret) {
        Precondition.assertStringNotNullOrEmpty(accessKeyId, "accessKeyId");
        Precondition.assertStringNotNullOrEmpty(accessKeySecret, "accessKeySecret");
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }
}
