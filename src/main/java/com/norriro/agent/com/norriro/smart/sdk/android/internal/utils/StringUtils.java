package com.norriro.agent.com.norriro.smart.sdk.android.internal.utils;

/**
 * String helpers shared by the smart SDK and the analytics agent.
 */
public class StringUtils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
