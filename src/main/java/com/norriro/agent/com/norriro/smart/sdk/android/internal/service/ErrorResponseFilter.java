/*
 * Turns each unsuccessful response into a thrown ServiceException and lets successful ones pass
 * untouched. The body is parsed as a JSON object. Its code and message keys, matched without
 * regard to case, become the error code and message, and the remaining keys are passed on as extra
 * details. A missing body, a null parse result, or malformed or unreadable JSON instead raises a
 * generic unknown-error exception carrying only the status. The body reader is closed in every
 * case.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.service;

import com.norriro.agent.com.norriro.smart.sdk.android.ServiceException;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.Response;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.rest.ResponseFilter;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.GsonUtils;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.IOUtils;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ErrorResponseFilter implements ResponseFilter {
    private static final String ERROR_CODE = "code";
    private static final String ERROR_MESSAGE = "message";
    private static final Log logger = LogFactory.getLog(ErrorResponseFilter.class);


    /**
     * Always throws, so the callers below rely on it to end processing.
     */
    private static void throwUnknownError(int statusCode)
    {
        throw new ServiceException(statusCode, null, "Unknown error response from the service.");
    }
    @SuppressWarnings("unchecked")
    @Override
    public void process(Response response) {
        assert (response != null);
        if( response.isSuccessful())
        {
            return;
        }
        if( response.getEntity() == null)
        {
            throwUnknownError(response.getStatus());
        }

        InputStreamReader responseReader = new InputStreamReader(response.getEntity().getContent());
        try {
            Type mapType = new TypeToken<Map<String, Object>>() {
            }.getType();
            Map map = (Map) GsonUtils.fromJson(responseReader, mapType);
            if (map == null) throwUnknownError(response.getStatus());
            Map<String, Object> values = (Map<String, Object>) map;

            // Remaining keys besides code and message are passed on as extra details.
            Set<String> keys = new HashSet<String>(values.keySet());
            String errorCode = null;
            String errorMessage = null;
            // Iterating a copy of the key set lets values.remove run inside the loop without a
            // ConcurrentModificationException.
            Iterator<String> keyIter = keys.iterator();
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                Object value = values.get(key);
                // Example: {"Code": "E1", "message": "bad", "field": "x"} gives errorCode "E1",
                // errorMessage "bad" and details {field=x}.
                if (ERROR_CODE.equalsIgnoreCase(key) || ERROR_MESSAGE.equalsIgnoreCase(key)) values.remove(key);
                if (ERROR_CODE.equalsIgnoreCase(key)) {
                    // String.valueOf gives text for non-string values and "null" for a JSON null.
                    errorCode = String.valueOf(value);
                } else if (ERROR_MESSAGE.equalsIgnoreCase(key)) {
                    errorMessage = String.valueOf(value);
                }
            }
            // A ServiceException is neither JSON exception type, so it leaves the method directly,
            // after the finally block closes the reader.
            throw ServiceException.of(response.getStatus(), errorCode, errorMessage, values);
        }catch(JsonSyntaxException e)
        {
            logger.error(e);
            throwUnknownError(response.getStatus());
        }catch(JsonIOException e)
        {
            logger.error(e);
            throwUnknownError(response.getStatus());
        }finally{
            IOUtils.closeQuietly(responseReader);
        }
    }
}
