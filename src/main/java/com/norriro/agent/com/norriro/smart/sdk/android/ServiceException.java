/*
 * Base unchecked exception for error replies from the service. It carries the HTTP status, an
 * error code and extra attributes. The factory method of picks a subclass by comparing the code to
 * known names, ignoring case, and falls back to this class for any other code. Subclasses are
 * built through the four-argument constructor, which requires a non-null attribute map.
 */
package com.norriro.agent.com.norriro.smart.sdk.android;

import com.norriro.agent.com.norriro.smart.sdk.android.exception.InsufficientPermissionsException;
import com.norriro.agent.com.norriro.smart.sdk.android.exception.InvalidAccessKeyIdException;
import com.norriro.agent.com.norriro.smart.sdk.android.exception.InvalidContentFormatException;
import com.norriro.agent.com.norriro.smart.sdk.android.exception.InvalidParameterException;
import com.norriro.agent.com.norriro.smart.sdk.android.exception.MissingParameterException;
import com.norriro.agent.com.norriro.smart.sdk.android.exception.ObjectAlreadyExistsException;
import com.norriro.agent.com.norriro.smart.sdk.android.exception.ObjectDoesNotExistException;
import com.norriro.agent.com.norriro.smart.sdk.android.exception.QuotaExceededException;
import com.norriro.agent.com.norriro.smart.sdk.android.exception.SignatureDoesNotMatchException;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;

import java.util.HashMap;
import java.util.Map;

/**
 * Base service exception.
 */
public class ServiceException extends RuntimeException {

    private static final long serialVersionUID = -4710059810641842498L;

    private String code;
    private int status;
    /**
     * Starts as an empty map, so the three-argument constructor still gives getExtAttributes a
     * non-null value.
     */
    private Map extAttributes = new HashMap();

    /**
     * Constructor.
     *
     * @param status  HTTP status code
     * @param code    error code.
     * @param message error message.
     */
    public ServiceException(int status, String code, String message) {
        super(message);
        this.code = code;
        this.status = status;
    }

    /**
     * Constructor
     *
     * @param status        HTTP status code
     * @param code          error code.
     * @param message       error message.
     * @param extAttributes attributes of exceptions
     */
    public ServiceException(int status,
                            String code,
                            String message,
                            Map extAttributes) {
        super(message);
        Precondition.assertParamNotNull(extAttributes, "extAttributes");

        this.status = status;
        this.code = code;
        // The caller's map is kept as the same object, not copied.
        this.extAttributes = extAttributes;
    }

    /**
     * Create a service exception with a code.
     *
     * @param status        HTTP status code
     * @param code          error code.
     * @param message       error message.
     * @param extAttributes attributes of exceptions
     * @return the exception subclass matching the code, or a plain service exception
     */
    public static ServiceException of(int status,
                                      String code,
                                      String message,
                                      Map extAttributes) {
        // A null code throws NullPointerException here, before any match. Matching ignores case,
        // so "objectdoesnotexist" returns ObjectDoesNotExistException.
        if (code.equalsIgnoreCase("SignatureDoesNotMatch")) {
            return new SignatureDoesNotMatchException(status, code, message, extAttributes);
        } else if (code.equalsIgnoreCase("InsufficientPermissions")) {
            return new InsufficientPermissionsException(status, code, message, extAttributes);
        } else if (code.equalsIgnoreCase("InvalidAccessKeyId")) {
            return new InvalidAccessKeyIdException(status, code, message, extAttributes);
        } else if (code.equalsIgnoreCase("InvalidContentFormat")) {
            return new InvalidContentFormatException(status, code, message, extAttributes);
        } else if (code.equalsIgnoreCase("InvalidParameter")) {
            return new InvalidParameterException(status, code, message, extAttributes);
        } else if (code.equalsIgnoreCase("MissingParameter")) {
            return new MissingParameterException(status, code, message, extAttributes);
        } else if (code.equalsIgnoreCase("ObjectAlreadyExists")) {
            return new ObjectAlreadyExistsException(status, code, message, extAttributes);
        } else if (code.equalsIgnoreCase("ObjectDoesNotExist")) {
            return new ObjectDoesNotExistException(status, code, message, extAttributes);
        } else if (code.equalsIgnoreCase("QuotaLimitExceeded")) {
            return new QuotaExceededException(status, code, message, extAttributes);
        } else if (code.equalsIgnoreCase("UnsupportedOperation")) {
            // Fully qualified so that it does not resolve to
            // java.lang.UnsupportedOperationException.
            return new com.norriro.agent.com.norriro.smart.sdk.android.exception.UnsupportedOperationException(
                    status, code, message, extAttributes);
        } else {
            // Codes that match none of the names above still keep their status, code, message and
            // attributes.
            return new ServiceException(status, code, message, extAttributes);
        }
    }

    public String getCode() {
        return code;
    }

    public Map getExtAttributes() {
        return extAttributes;
    }

    public int getStatus() {
        return status;
    }
}
