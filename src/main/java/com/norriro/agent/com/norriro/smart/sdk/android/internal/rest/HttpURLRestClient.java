/*
 * Sends a Request over java.net.HttpURLConnection and builds a Response from the reply.
 * requestCore, called by the RestClient retry loop, opens and configures a connection from the
 * Request and ClientConfiguration, writes any body, connects, then reads status, body and headers.
 * For error statuses the body comes from the error stream instead of the input stream. The
 * connection lives in an instance field that each call overwrites, and the Request is closed after
 * every attempt.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.rest;

import com.norriro.agent.com.norriro.smart.sdk.android.ClientConfiguration;
import com.norriro.agent.com.norriro.smart.sdk.android.ClientException;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.HttpUtils;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.IOUtils;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An implementation of <code>RestClient</code> that
 * connects with an HTTP server using <code>HttpURLConnection</code>.
 */
public class HttpURLRestClient extends RestClient {
    private static final Log logger = LogFactory.getLog(HttpURLRestClient.class);
    /**
     * Connection of the latest requestCore call, overwritten by each call.
     */
    private HttpURLConnection httpURLConnection;
    /**
     * Source of timeouts and User-Agent for every connection; the one-argument constructor uses a
     * default ClientConfiguration.
     */
    private ClientConfiguration clientConfiguration;


    public HttpURLRestClient(URI endpoint) {
        this(endpoint, new ClientConfiguration());
    }

    public HttpURLRestClient(URI endpoint, ClientConfiguration clientConfiguration) {
        super(endpoint);

        Precondition.assertParamNotNull(clientConfiguration, "configuration");

        this.clientConfiguration = clientConfiguration;
    }

    /**
     * The status is read first; getInputStream then throws IOException for error statuses, which
     * is why the catch reads the error stream instead. In both branches Content-Length becomes the
     * entity length: "1024" gives 1024, a missing or unparseable value gives -1.
     */
    private static Response createResponse(HttpURLConnection httpURLConnection) throws IOException {
        Response response = new Response();

        response.setStatus(httpURLConnection.getResponseCode());
        try {
            InputStream inputStream = httpURLConnection.getInputStream();
            if (inputStream != null) {
                long contentLength;
                try {
                    String value = httpURLConnection.getHeaderField("Content-Length");
                    contentLength = value != null ? Long.parseLong(value) : -1;

                } catch (NumberFormatException e) {
                    logger.warn("Unable to parse content length from request." +
                            "  Buffering contents in memory.");
                    contentLength = -1;
                }

                response.setEntity(new InputStreamEntity(inputStream,
                        contentLength));
            }
        } catch (IOException e) {
            // Error responses carry their body on the error stream
            InputStream inputStream = httpURLConnection.getErrorStream();
            // A null error stream leaves the Response without an entity.
            if (inputStream != null) {
                // Starts at -1 so a failed parse leaves the length unknown without reassignment in
                // the catch.
                long errorLength = -1;
                try {
                    String value = httpURLConnection.getHeaderField("Content-Length");
                    errorLength = value != null ? Long.parseLong(value) : -1;

                } catch (NumberFormatException nfe) {
                    logger.warn("Unable to parse content length from request." +
                            "  Buffering contents in memory.");
                }
                response.setEntity(new InputStreamEntity(inputStream,
                        errorLength));
            }

        }

        Map<String, String> headers = new HashMap<String, String>();

        // getHeaderField(name) returns only the last value of a repeated header, so a multi-valued
        // header collapses to one entry.
        for (Map.Entry<String, List<String>> header : httpURLConnection.getHeaderFields().entrySet()) {
            headers.put(header.getKey(), httpURLConnection.getHeaderField(header.getKey()));
        }

        response.addHeaders(headers);

        return response;
    }

    /**
     * Endpoint joined to resource by HttpUtils.concatPath, plus "?" and the built query only when
     * parameters exist.
     */
    private String getRequestUrl(Request request) {
        String url = HttpUtils.concatPath(getEndpoint().toString(), request.getResource());
        if (request.getParameters() != null && !request.getParameters().isEmpty())
            url += "?" + HttpUtils.buildQuery(request.getParameters());

        return url;
    }

    /**
     * Opens and configures a connection and leaves reading to the caller. The HTTP method is the
     * Method constant's name, such as POST; connect and read timeouts come from the configuration;
     * caching is off and both input and output are enabled. Request headers are added after the
     * defaults with addRequestProperty, which appends rather than overrides, so a Request that
     * sets Accept-Charset or User-Agent adds a value beside the default.
     */
    public HttpURLConnection createHttpURLConnection(Request request,
                                                     ClientConfiguration clientConfiguration) throws IOException {
        HttpURLConnection httpURLConnection =
                (HttpURLConnection) new URL(getRequestUrl(request)).openConnection();

        httpURLConnection.setRequestMethod(request.getMethod().toString());
        httpURLConnection.setConnectTimeout(clientConfiguration.getConnectTimeout());
        httpURLConnection.setReadTimeout(clientConfiguration.getSocketTimeout());
        httpURLConnection.setRequestProperty("Accept-Charset", "ISO-8859-1");
        httpURLConnection.setRequestProperty("User-Agent", clientConfiguration.getUserAgent());
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setDoInput(true);
        httpURLConnection.setUseCaches(false);

        if (request.getHeaders() != null)
            for (Map.Entry<String, String> header : request.getHeaders().entrySet())
                httpURLConnection.addRequestProperty(header.getKey(), header.getValue());

        // The body is copied in 1024-byte chunks until read returns -1, then flushed and closed;
        // getOutputStream connects implicitly, so the later connect call in requestCore is
        // ignored.
        if (request.getEntity() != null && request.getEntity().getContent() != null) {
            byte[] buffer = new byte[1024];
            int count;
            while ((count = request.getEntity().getContent().read(buffer)) != -1) {
                httpURLConnection.getOutputStream().write(buffer, 0, count);
            }
            httpURLConnection.getOutputStream().flush();
            httpURLConnection.getOutputStream().close();
        }

        return httpURLConnection;
    }

    @Override
    protected Response requestCore(Request request) {
        Precondition.assertParamNotNull(request, "request");

        try {
            httpURLConnection = createHttpURLConnection(request, clientConfiguration);
        } catch (IOException e) {
            IOUtils.closeQuietly(request);
            throw new ClientException(e);
        }

        try {
            httpURLConnection.connect();
            return createResponse(httpURLConnection);
        } catch (Exception e) {
            throw new ClientException(e);
        } finally {
            IOUtils.closeQuietly(request);
        }
    }
}
