/*
 * Describes List<T> for reflection-based deserializers such as Gson, with the element class
 * supplied at run time.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;T&gt; for a class T known only at run time.
 */
public class ListParameterizedType implements ParameterizedType {

    private final Class elementClass;

    public ListParameterizedType(Class elementClass) {
        this.elementClass = elementClass;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns a new array on each call, so a caller cannot alter the stored argument.
        return new Type[]{elementClass};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // Returns null because List is a top-level type, not a nested one.
        return null;
    }
}
