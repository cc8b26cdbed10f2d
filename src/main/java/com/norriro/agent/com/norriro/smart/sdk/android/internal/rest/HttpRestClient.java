/*
 * Sends a Request through an Apache HttpClient and turns the reply into a Response. requestCore,
 * called by the RestClient retry loop, builds an HttpUriRequest from the method, URL, headers and
 * body, executes it, then copies status, headers and the body stream into a Response. The body
 * stays as the live HttpClient content stream, so whoever receives the Response must close it. The
 * Request, and with it its entity, is closed after every attempt, whether it succeeded or failed.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.rest;

import com.norriro.agent.com.norriro.smart.sdk.android.ClientException;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.HttpUtils;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.IOUtils;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * An implementation of <code>RestClient</code> that
 * connects with an HTTP server using <code>HttpClient</code>.
 */
public class HttpRestClient extends RestClient {
    private static final Log logger = LogFactory.getLog(HttpRestClient.class);
    /**
     * Set once in a constructor and shared by every call on this instance.
     */
    private HttpClient httpClient;

    /**
     * Uses a client made by HttpClientBuilder.build().
     */
    public HttpRestClient(URI endpoint) {
        this(endpoint, HttpClientBuilder.build());
    }

    public HttpRestClient(URI endpoint, HttpClient httpClient) {
        super(endpoint);

        Precondition.assertParamNotNull(httpClient, "httpClient");

        this.httpClient = httpClient;
    }

    /**
     * Maps the Request method to an Apache request on the URL from getRequestUrl. Only POST and
     * PUT get a body, and only when both the entity and its content are non-null, so a body set on
     * a GET or DELETE request is dropped. Request headers are added afterwards, in the header
     * map's iteration order.
     */
    private HttpUriRequest createHttpRequest(Request request) {
        final HttpUriRequest httpRequest;

        switch (request.getMethod()) {
            case GET:
                httpRequest = new HttpGet(getRequestUrl(request));
                break;
            case POST:
                HttpPost postRequest = new HttpPost(getRequestUrl(request));
                // The body is wrapped so that a resend by HttpClient can call writeTo again; a
                // negative entity length turns on chunked encoding.
                if (request.getEntity() != null && request.getEntity().getContent() != null)
                    postRequest.setEntity(new RepeatableInputStreamRequestEntity(request.getEntity()));
                httpRequest = postRequest;
                break;
            case PUT:
                HttpPut putRequest = new HttpPut(getRequestUrl(request));
                if (request.getEntity() != null && request.getEntity().getContent() != null)
                    putRequest.setEntity(new RepeatableInputStreamRequestEntity(request.getEntity()));
                httpRequest = putRequest;
                break;
            case DELETE:
                httpRequest = new HttpDelete(getRequestUrl(request));
                break;
            default:
                // Reached only if Method gains a constant not listed above; a null method already
                // fails at the switch with a NullPointerException.
                throw new IllegalArgumentException("Unsupported http method: " + request.getMethod());
        }

        if (request.getHeaders() != null)
            for (Map.Entry<String, String> header : request.getHeaders().entrySet())
                httpRequest.addHeader(header.getKey(), header.getValue());

        return httpRequest;
    }

    /**
     * Copies status, body and headers without reading the body. The Content-Length header becomes
     * the entity length: "512" gives 512, a missing header gives -1, and a non-numeric value such
     * as "abc" is logged and also gives -1.
     */
    private static Response createResponse(HttpResponse httpResponse) throws IOException {
        Response response = new Response();

        response.setStatus(httpResponse.getStatusLine().getStatusCode());
        if (httpResponse.getEntity() != null) {
            long contentLength;
            try {
                Header lengthHeader = httpResponse.getFirstHeader("Content-Length");
                String value = lengthHeader != null ? lengthHeader.getValue() : null;
                contentLength = value != null ? Long.parseLong(value) : -1;

            } catch (NumberFormatException e) {
                logger.warn("Unable to parse content length from request." +
                        "  Buffering contents in memory.");
                contentLength = -1;
            }

            response.setEntity(new InputStreamEntity(httpResponse.getEntity().getContent(),
                    contentLength));
        }

        // A HashMap keeps one value per name, so when a header name repeats, the last occurrence
        // wins.
        Map<String, String> headers = new HashMap<String, String>();
        for (Header header : httpResponse.getAllHeaders())
            headers.put(header.getName(), header.getValue());

        response.addHeaders(headers);

        return response;
    }

    /**
     * Joins endpoint and resource with HttpUtils.concatPath, then appends "?" and the
     * HttpUtils.buildQuery output only when there are parameters, so an empty map adds no trailing
     * "?".
     */
    private String getRequestUrl(Request request) {
        String url = HttpUtils.concatPath(getEndpoint().toString(), request.getResource());
        if (request.getParameters() != null && !request.getParameters().isEmpty())
            url += "?" + HttpUtils.buildQuery(request.getParameters());

        return url;
    }

    @Override
    protected Response requestCore(Request request) {
        Precondition.assertParamNotNull(request, "request");

        HttpUriRequest httpRequest = createHttpRequest(request);
        HttpResponse httpResponse = null;
        try {
            httpResponse = httpClient.execute(httpRequest);
            return createResponse(httpResponse);
        } catch (IOException e) {
            // httpResponse is non-null only when execute returned and createResponse then failed,
            // so the stream already received would otherwise stay open.
            if (httpResponse != null && httpResponse.getEntity() != null)
                try {
                    IOUtils.closeQuietly(httpResponse.getEntity().getContent());
                } catch (IOException ioe) {
                    // pass
                }

            throw new ClientException(e);
        } finally {
            IOUtils.closeQuietly(request);
        }
    }
}
