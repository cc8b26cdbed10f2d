/*
 * Static checks that let a caller reject a bad argument in one line. They return normally when the
 * value passes.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.utils;

/**
 * Argument checks; each failure is an IllegalArgumentException naming the parameter.
 */
public class Precondition {

    public static void assertParamNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(
                    String.format("The parameter '%s' should not be null.", name));
        }
    }

    public static void assertStringNotNullOrEmpty(String value, String name) {
        // Null and empty strings both fail here, with the same message.
        if (StringUtils.isNullOrEmpty(value)) {
            throw new IllegalArgumentException(
                    String.format("The parameter '%s' should not be null or empty.", name));
        }
    }
}
