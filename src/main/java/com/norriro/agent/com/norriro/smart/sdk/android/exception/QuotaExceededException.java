/*
 * Declares a ServiceException subtype for a quota error; both constructors delegate to the
 * superclass without extra state.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.exception;

import com.norriro.agent.com.norriro.smart.sdk.android.ServiceException;

import java.util.Map;

public class QuotaExceededException extends ServiceException {
    private static final long serialVersionUID = 8424559194103842790L;

    /**
     * The code text is "QuotaLimitExceeded", which differs in wording from the class name.
     */
    public static final String QUOTA_LIMIT_EXCEEDED = "QuotaLimitExceeded";

    public QuotaExceededException(int httpStatus, String requestId, String hostId) {
        super(httpStatus, requestId, hostId);
    }

    public QuotaExceededException(int httpStatus, String code, String message, Map attributes) {
        super(httpStatus, code, message, attributes);
    }
}
