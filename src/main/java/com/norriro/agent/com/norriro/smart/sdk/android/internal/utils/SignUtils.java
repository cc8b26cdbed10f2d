package com.norriro.agent.com.norriro.smart.sdk.android.internal.utils;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Method;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the string that NORRIRO-SV1 and NORRIRO-TV1 sign, one part a line:
 * <pre>
 * METHOD (empty when not signed)
 * /resource/path
 * k1=v1&amp;k2=v2          query parameters sorted by name, null values left out
 * x-norriro-a:v        one line per x-norriro-* header, names lower-cased and sorted
 * expiration           TV1 only
 * </pre>
 * Only x-norriro-* headers are signed, so headers that the transport adds or that change between
 * attempts (Authorization, Content-Encoding) never alter the signature.
 */
public class SignUtils {

    private static final String SIGNED_HEADER_PREFIX = "x-norriro-";

    public static String buildCanonicalizedString(Method method, String path,
                                                  Map<String, String> parameters,
                                                  Map<String, String> headers) {
        return canonicalize(method, path, parameters, headers).toString();
    }

    public static String buildCanonicalizedString(Method method, String path,
                                                  Map<String, String> parameters,
                                                  Map<String, String> headers, long expiration) {
        return canonicalize(method, path, parameters, headers).append('\n').append(expiration).toString();
    }

    private static StringBuilder canonicalize(Method method, String path,
                                              Map<String, String> parameters,
                                              Map<String, String> headers) {
        StringBuilder canonical = new StringBuilder();
        canonical.append(method == null ? "" : method.name()).append('\n');
        canonical.append(path).append('\n');

        StringBuilder query = new StringBuilder();
        if (parameters != null) {
            for (Map.Entry<String, String> entry : new TreeMap<String, String>(parameters).entrySet()) {
                if (entry.getValue() != null) {
                    query.append(query.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                            .append(entry.getValue());
                }
            }
        }
        canonical.append(query);

        Map<String, String> signedHeaders = new TreeMap<String, String>();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String name = entry.getKey() == null ? "" : entry.getKey().toLowerCase(Locale.US);
                if (name.startsWith(SIGNED_HEADER_PREFIX)) {
                    signedHeaders.put(name, entry.getValue());
                }
            }
        }
        for (Map.Entry<String, String> entry : signedHeaders.entrySet()) {
            canonical.append('\n').append(entry.getKey()).append(':').append(entry.getValue());
        }
        return canonical;
    }

    /**
     * The signed header names, lower-cased, sorted and joined by ';'; null when there are none.
     */
    public static String buildSignedHeader(Map<String, String> headers) {
        if (headers == null || headers.isEmpty()) {
            return null;
        }
        Map<String, String> names = new TreeMap<String, String>();
        for (String name : headers.keySet()) {
            names.put(name.toLowerCase(Locale.US), name);
        }
        return join(names);
    }

    /**
     * The signed query parameter names, sorted and joined by ';'; null when there are none.
     */
    public static String buildSignedQuery(Map<String, String> parameters) {
        if (parameters == null || parameters.isEmpty()) {
            return null;
        }
        return join(new TreeMap<String, String>(parameters));
    }

    private static String join(Map<String, String> sorted) {
        StringBuilder joined = new StringBuilder();
        for (String name : sorted.keySet()) {
            joined.append(joined.length() == 0 ? "" : ";").append(name);
        }
        return joined.toString();
    }
}
