/*
 * Wraps one static Gson instance that handles Date values with TimestampDateAdapter. Every
 * conversion in both directions goes through it.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * The one Gson of the SDK; dates travel as epoch milliseconds.
 */
public class GsonUtils {

    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new TimestampDateAdapter()).create();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Returns Object, so callers cast the result. Passing a ListParameterizedType as the Type
     * yields a List of that element class.
     */
    public static Object fromJson(Reader reader, Type typeOfT) {
        return gson.fromJson(reader, typeOfT);
    }
}
