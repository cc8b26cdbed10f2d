/*
 * Builds request URLs. One method joins a base and a path, and the other encodes a parameter map
 * into a query string.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtils {

    /**
     * Joins with exactly one '/', so "http://h/" and "/events" give "http://h/events".
     */
    public static String concatPath(String base, String path) {
        // A null or empty path returns base unchanged, with no slash added.
        if (StringUtils.isNullOrEmpty(path)) {
            return base;
        }
        boolean baseSlash = base.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (baseSlash && pathSlash) {
            return base + path.substring(1);
        }
        return baseSlash || pathSlash ? base + path : base + "/" + path;
    }

    /**
     * "k1=v1&k2=v2" with keys and values URL-encoded in UTF-8; entries with a null value are left
     * out.
     */
    public static String buildQuery(Map<String, String> parameters) {
        StringBuilder query = new StringBuilder();
        // Pairs appear in the map's iteration order, so a LinkedHashMap keeps the order in which
        // they were inserted.
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(urlEncode(entry.getKey())).append('=').append(urlEncode(entry.getValue()));
        }
        return query.toString();
    }

    private static String urlEncode(String value) {
        try {
            // URLEncoder applies form encoding, so a space becomes '+' rather than %20.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
