/*
 * Serves an in-memory fake of the analytics and smart REST back ends on the loopback interface.
 * Each request goes through handle. It decodes the query and the body, gunzipping the body when
 * Content-Encoding is gzip. Then, under the instance lock, it either appends an event batch
 * without authentication or calls authenticate and then route. getEvents takes the same lock. A
 * Failure thrown anywhere in that path becomes the reply's status and JSON body. A null reply is
 * sent as 204 with no body.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Method;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.HmacSHA256Signature;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.SignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the servers behind the analytics agent and the smart REST SDK (com.norriro…), which
 * can't be had. It runs in-process on 127.0.0.1 and keeps everything in memory:
 * <ul>
 * <li>POST /products/{appkey}/events: the agent's event batches (gzip or plain JSON arrays);</li>
 * <li>the smart SDK's paths: end users (/endusers), device feeds
 * (/products/{pid}/devices/{serial}/feeds), an end user's topic data, analytics queries and their
 * outputs. Each call must carry a valid NORRIRO-SV1 signature or NORRIRO-TV1 token of a known
 * access key.</li>
 * </ul>
 * Errors are answered as {code,message} with a 4xx status.
 */
public class NorriroServer {

    private static final Gson gson = new Gson();

    private static final Type OBJECT = new TypeToken<Map<String, Object>>() {}.getType();

    private static final Type ARRAY = new TypeToken<List<Map<String, Object>>>() {}.getType();

    private final HttpServer server;

    private final Map<String, String> accessKeys;

    private final Map<String, List<Map<String, Object>>> events = new HashMap<String, List<Map<String, Object>>>();

    private final Map<String, Map<String, Object>> endusers = new LinkedHashMap<String, Map<String, Object>>();

    /** Data points, each with the productId and deviceSerial it was fed for. */
    private final List<Map<String, Object>> dataPoints = new ArrayList<Map<String, Object>>();

    /** Analytics queries, each with its enduserId, analytics, parameters, createTime and output. */
    private final List<Map<String, Object>> queries = new ArrayList<Map<String, Object>>();

    /**
     * @param port       0 for any free port
     * @param accessKeys access key id to secret
     */
    public NorriroServer(int port, Map<String, String> accessKeys) throws IOException {
        this.accessKeys = accessKeys;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public URI getEndpoint() {
        return URI.create("http://127.0.0.1:" + server.getAddress().getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The events received so far for a product, oldest first. */
    public synchronized List<Map<String, Object>> getEvents(String productId) {
        List<Map<String, Object>> list = events.get(productId);
        return list == null ? new ArrayList<Map<String, Object>>() : new ArrayList<Map<String, Object>>(list);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        Object reply;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readBody(exchange);
            String[] seg = path.substring(1).split("/");
            synchronized (this) {
                if (seg.length == 3 && seg[0].equals("products") && seg[2].equals("events")) {
                    expect(method, "POST");
                    List<Map<String, Object>> batch = parse(body, ARRAY);
                    List<Map<String, Object>> list = events.get(seg[1]);
                    if (list == null) {
                        events.put(seg[1], list = new ArrayList<Map<String, Object>>());
                    }
                    list.addAll(batch);
                    reply = null;
                } else {
                    authenticate(exchange, method, path, query);
                    reply = route(method, seg, query, body);
                }
            }
            status = reply == null ? 204 : 200;
        } catch (Failure f) {
            status = f.status;
            reply = f.body;
        }
        byte[] bytes = reply == null ? new byte[0] : gson.toJson(reply).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private Object route(String method, String[] seg, Map<String, String> query, byte[] body) throws Failure {
        if (seg[0].equals("endusers") && seg.length == 1) {
            expect(method, "GET");
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> enduser : endusers.values()) {
                if (matches(enduser, "id", query.get("id")) && matches(enduser, "mobilePhone", query.get("mobilePhone"))
                        && hasAttributes(enduser, query.get("attributes"))) {
                    found.add(enduser);
                }
            }
            return page(found, query);
        }
        if (seg[0].equals("endusers") && seg.length == 2) {
            expect(method, "PUT");
            Map<String, Object> enduser = parse(body, OBJECT);
            for (String field : Arrays.asList("loginName", "realName", "mobilePhone")) {
                if (enduser.get(field) == null || enduser.get(field).toString().isEmpty()) {
                    throw new Failure(400, "MissingParameter", "The field '" + field + "' is required.");
                }
            }
            enduser.put("id", seg[1]);
            endusers.put(seg[1], enduser);
            return null;
        }
        if (seg[0].equals("products") && seg.length == 5 && seg[2].equals("devices") && seg[4].equals("feeds")) {
            if (method.equals("POST")) {
                List<Map<String, Object>> points = parse(body, ARRAY);
                for (Map<String, Object> point : points) {
                    if (point.get("topic") == null || point.get("enduserId") == null) {
                        throw new Failure(400, "MissingParameter", "Each data point needs a topic and an enduserId.");
                    }
                    point.put("productId", seg[1]);
                    point.put("deviceSerial", seg[3]);
                    dataPoints.add(point);
                }
                return null;
            }
            expect(method, "GET");
            return page(selectPoints("productId", seg[1], "deviceSerial", seg[3], query), query);
        }
        if (seg[0].equals("endusers") && seg.length == 5 && seg[2].equals("topics") && seg[4].equals("data")) {
            expect(method, "GET");
            query.put("topic", seg[3]);
            // Both field pairs are the enduserId here, so only the end user, the path's topic and
            // the time filters select points, across all products and devices.
            return page(selectPoints("enduserId", seg[1], "enduserId", seg[1], query), query);
        }
        if (seg[0].equals("endusers") && seg.length == 3 && seg[2].equals("queries")) {
            if (method.equals("POST")) {
                return createQuery(seg[1], parse(body, OBJECT));
            }
            expect(method, "GET");
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> q : queries) {
                if (seg[1].equals(q.get("enduserId")) && matches(q, "id", query.get("id"))) {
                    found.add(summary(q));
                }
            }
            return page(found, query);
        }
        if (seg[0].equals("endusers") && seg.length == 5 && seg[2].equals("analytics") && seg[4].equals("outputs")) {
            expect(method, "GET");
            // ids is a comma-separated list, and createTime.gte and createTime.lt bound the
            // query's creation time as a half-open range; each filter is left open when its
            // parameter is absent.
            List<String> ids = query.get("ids") == null ? null : Arrays.asList(query.get("ids").split(","));
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> q : queries) {
                long createTime = (Long) q.get("createTime");
                if (seg[1].equals(q.get("enduserId")) && seg[3].equals(q.get("analytics"))
                        && (ids == null || ids.contains(q.get("id")))
                        && createTime >= parseLong(query.get("createTime.gte"), Long.MIN_VALUE)
                        && createTime < parseLong(query.get("createTime.lt"), Long.MAX_VALUE)) {
                    found.add((Map<String, Object>) q.get("output"));
                }
            }
            if (Boolean.parseBoolean(query.get("reverse"))) {
                Collections.reverse(found);
            }
            return page(found, query);
        }
        throw new Failure(404, "ObjectDoesNotExist", "No resource at /" + String.join("/", seg) + ".");
    }

    /**
     * Runs the query at once: its output counts the end user's data points (of the topic named in
     * its parameters, if any).
     */
    private Map<String, Object> createQuery(String enduserId, Map<String, Object> params) throws Failure {
        if (params.get("analytics") == null) {
            throw new Failure(400, "MissingParameter", "The field 'analytics' is required.");
        }
        Map<String, Object> parameters = params.get("parameters") == null
                ? new HashMap<String, Object>() : (Map<String, Object>) params.get("parameters");
        String topic = parameters.get("topic") == null ? null : parameters.get("topic").toString();
        int count = 0;
        for (Map<String, Object> point : dataPoints) {
            if (enduserId.equals(point.get("enduserId")) && (topic == null || topic.equals(point.get("topic")))) {
                count++;
            }
        }
        Map<String, Object> q = new HashMap<String, Object>();
        q.put("id", UUID.randomUUID().toString());
        // Queries finish at once, so the output holds the count of points stored at this moment,
        // and points fed later never change it.
        q.put("status", "TERMINATED");
        q.put("enduserId", enduserId);
        q.put("analytics", params.get("analytics"));
        q.put("createTime", System.currentTimeMillis());
        Map<String, Object> output = new HashMap<String, Object>();
        output.put("id", q.get("id"));
        output.put("createTime", q.get("createTime"));
        output.put("parameters", parameters);
        output.put("count", count);
        q.put("output", output);
        queries.add(q);
        return summary(q);
    }

    private static Map<String, Object> summary(Map<String, Object> q) {
        Map<String, Object> summary = new HashMap<String, Object>();
        summary.put("id", q.get("id"));
        summary.put("status", q.get("status"));
        return summary;
    }

    /**
     * Points whose two fields match, of the query's topic and in [start, end); query=LATEST keeps
     * only the newest.
     */
    private List<Map<String, Object>> selectPoints(String field1, String value1, String field2, String value2,
                                                   Map<String, String> query) throws Failure {
        String mode = query.get("query");
        if (mode != null && !mode.equals("LATEST") && !mode.equals("RANGE")) {
            throw new Failure(400, "InvalidParameter", "query must be LATEST or RANGE.");
        }
        long start = parseLong(query.get("start"), Long.MIN_VALUE);
        long end = parseLong(query.get("end"), Long.MAX_VALUE);
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> point : dataPoints) {
            long at = ((Number) point.get("at")).longValue();
            if (value1.equals(point.get(field1)) && value2.equals(point.get(field2))
                    && matches(point, "topic", query.get("topic")) && at >= start && at < end) {
                found.add(point);
            }
        }
        found.sort((a, b) -> Double.compare(((Number) a.get("at")).doubleValue(), ((Number) b.get("at")).doubleValue()));
        // found was just sorted by at, ascending, so the last element is the newest point left
        // after the topic and [start, end) filters.
        if ("LATEST".equals(mode) && found.size() > 1) {
            return new ArrayList<Map<String, Object>>(found.subList(found.size() - 1, found.size()));
        }
        return found;
    }

    /** {data, nextToken}; nextToken is the offset of the next page. */
    private static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> query) throws Failure {
        // Pages by offset. With 45 matches and no tokens, the first call returns items 0 to 19
        // with nextToken "20". The third call returns items 40 to 44 with nextToken null.
        int from = (int) parseLong(query.get("nextToken"), 0);
        int size = (int) parseLong(query.get("pageSize"), 20);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> page = new HashMap<String, Object>();
        page.put("data", from < to ? all.subList(from, to) : new ArrayList<Object>());
        page.put("nextToken", to < all.size() ? String.valueOf(to) : null);
        return page;
    }

    private static boolean matches(Map<String, Object> object, String field, String wanted) {
        return wanted == null || wanted.equals(object.get(field));
    }

    /** attributes lists the extAttributes (comma-separated names) the end user must have. */
    private static boolean hasAttributes(Map<String, Object> enduser, String attributes) {
        if (attributes == null) {
            return true;
        }
        Map<String, Object> ext = (Map<String, Object>) enduser.get("extAttributes");
        return ext != null && ext.keySet().containsAll(Arrays.asList(attributes.split(",")));
    }

    /** Checks the NORRIRO-SV1 signature or NORRIRO-TV1 token against the key's secret. */
    private void authenticate(HttpExchange exchange, String method, String path, Map<String, String> query)
            throws Failure {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null) {
            throw new Failure(401, "MissingParameter", "The Authorization header is missing.");
        }
        // The header holds the scheme, a space, then keyId:signature. For NORRIRO-TV1 it also
        // holds a space and comma-separated name=value fields. Anything after the second space
        // stays whole in parts[2].
        String[] parts = auth.split(" ", 3);
        int colon = parts.length < 2 ? -1 : parts[1].indexOf(':');
        if (colon < 0) {
            throw new Failure(401, "InvalidParameter", "Malformed Authorization header.");
        }
        String keyId = parts[1].substring(0, colon);
        String signature = parts[1].substring(colon + 1);
        String secret = accessKeys.get(keyId);
        if (secret == null) {
            throw new Failure(403, "InvalidAccessKeyId", "Unknown access key id " + keyId + ".");
        }
        String stringToSign;
        if (parts[0].equals("NORRIRO-SV1")) {
            Map<String, String> headers = new HashMap<String, String>();
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey(), header.getValue().get(0));
            }
            stringToSign = SignUtils.buildCanonicalizedString(Method.valueOf(method), path, query, headers);
        } else if (parts[0].equals("NORRIRO-TV1") && parts.length == 3) {
            Map<String, String> fields = new HashMap<String, String>();
            for (String field : parts[2].split(",")) {
                int eq = field.indexOf('=');
                fields.put(field.substring(0, Math.max(eq, 0)), field.substring(eq + 1));
            }
            String signedMethod = fields.get("SignedMethod");
            // A missing Expiration counts as 0, so the token fails as expired. A missing
            // SignedMethod lets the token cover any method, but SignedPath must always equal the
            // request path.
            long expiration = parseLong(fields.get("Expiration"), 0);
            if (expiration < System.currentTimeMillis()) {
                throw new Failure(403, "InsufficientPermissions", "The access token has expired.");
            }
            if ((signedMethod != null && !signedMethod.equals(method)) || !path.equals(fields.get("SignedPath"))) {
                throw new Failure(403, "InsufficientPermissions", "The access token does not cover " + method + " " + path + ".");
            }
            Map<String, String> signedQuery = new HashMap<String, String>();
            for (String name : names(fields.get("SignedQuery"))) {
                signedQuery.put(name, query.get(name));
            }
            Map<String, String> signedHeaders = new HashMap<String, String>();
            for (String name : names(fields.get("SignedHeaders"))) {
                signedHeaders.put(name, exchange.getRequestHeaders().getFirst(name));
            }
            stringToSign = SignUtils.buildCanonicalizedString(signedMethod == null ? null : Method.valueOf(signedMethod),
                    fields.get("SignedPath"), signedQuery, signedHeaders, expiration);
        } else {
            throw new Failure(401, "InvalidParameter", "Unknown authorization scheme " + parts[0] + ".");
        }
        // On a mismatch, the error body also carries the stringToSign computed here, next to code
        // and message.
        if (!new HmacSHA256Signature().computeSignature(secret, stringToSign).equals(signature)) {
            Failure failure = new Failure(403, "SignatureDoesNotMatch", "The request signature does not match.");
            failure.body.put("stringToSign", stringToSign);
            throw failure;
        }
    }

    private static List<String> names(String joined) {
        return joined == null ? new ArrayList<String>() : Arrays.asList(joined.split(";"));
    }

    private static void expect(String method, String expected) throws Failure {
        if (!method.equals(expected)) {
            throw new Failure(405, "UnsupportedOperation", method + " is not supported here.");
        }
    }

    private static <T> T parse(byte[] body, Type type) throws Failure {
        try {
            T value = gson.fromJson(new String(body, "UTF-8"), type);
            if (value == null) {
                throw new JsonParseException("empty body");
            }
            return value;
        } catch (JsonParseException | UnsupportedEncodingException | ClassCastException e) {
            throw new Failure(400, "InvalidContentFormat", "The body is not the JSON expected: " + e.getMessage());
        }
    }

    private static long parseLong(String value, long absent) throws Failure {
        try {
            return value == null ? absent : Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new Failure(400, "InvalidParameter", "Not a number: " + value + ".");
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toByteArray();
    }

    private static class Failure extends Exception {
        final int status;
        final Map<String, Object> body = new HashMap<String, Object>();

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            body.put("code", code);
            body.put("message", message);
        }
    }
}
