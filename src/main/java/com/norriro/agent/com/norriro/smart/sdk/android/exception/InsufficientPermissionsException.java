/*
 * Defines a ServiceException subtype for an insufficient-permissions error; both constructors hand
 * their arguments unchanged to the matching ServiceException constructor and add no state of their
 * own.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.exception;

import com.norriro.agent.com.norriro.smart.sdk.android.ServiceException;

import java.util.Map;

public class InsufficientPermissionsException extends ServiceException {
    public static final String INSUFFICIENT_PERMISSIONS = "InsufficientPermissions";
    /**
     * Changing this value makes previously serialized instances fail to deserialize into this
     * class.
     */
    private static final long serialVersionUID = 8964483418693376823L;

    public InsufficientPermissionsException(int httpStatus, String requestId, String hostId) {
        super(httpStatus, requestId, hostId);
    }

    public InsufficientPermissionsException(int httpStatus, String code, String message, Map attributes) {
        super(httpStatus, code, message, attributes);
    }
}
