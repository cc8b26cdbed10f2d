/*
 * Stores named query parameters in a map sorted by name. toRequestParameters returns a new sorted
 * map of string values and drops entries whose value is null; for example, pageSize 20 becomes
 * "20".
 */
package com.norriro.agent.com.norriro.smart.sdk.android;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class QueryCriteria {

    /**
     * Subclasses reach this map only through the two methods below, which reject a null or empty
     * name.
     */
    private Map parameters = new TreeMap();

    protected Object getParameterValue(String name) {
        Precondition.assertStringNotNullOrEmpty(name, "name");
        return parameters.get(name);
    }

    protected void setParameter(String name, Object value) {
        Precondition.assertStringNotNullOrEmpty(name, "name");
        parameters.put(name, value);
    }

    /**
     * Returns request parameter map.
     */
    public Map toRequestParameters() {
        Map params = new TreeMap();

        for (Map.Entry entry : (Set<Map.Entry>) parameters.entrySet()) {
            if (entry.getValue() != null) {
                params.put(entry.getKey(), entry.getValue().toString());
            }
        }

        return params;
    }
}
