/*
 * Declares a ServiceException subtype for an invalid access key id; its two constructors forward
 * every argument to the superclass and it adds no fields or behaviour.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.exception;

import com.norriro.agent.com.norriro.smart.sdk.android.ServiceException;

import java.util.Map;

public class InvalidAccessKeyIdException extends ServiceException {
    public static final String INVALID_ACCESS_KEY_ID = "InvalidAccessKeyId";
    private static final long serialVersionUID = -672268859809390742L;

    public InvalidAccessKeyIdException(int httpStatus, String requestId, String hostId) {
        super(httpStatus, requestId, hostId);
    }

    /**
     * The attributes map is raw-typed, so its keys and values are unchecked at compile time.
     */
    public InvalidAccessKeyIdException(int httpStatus, String code, String message, Map attributes) {
        super(httpStatus, code, message, attributes);
    }
}
