/*
 * Declares a ServiceException subtype for a signature mismatch; besides the two delegating
 * constructors, it exposes the stringToSign entry from the inherited extension attributes through
 * getStringToSign.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.exception;

import com.norriro.agent.com.norriro.smart.sdk.android.ServiceException;

import java.util.Map;

public class SignatureDoesNotMatchException extends ServiceException {
    public static final String SIGNATURE_DOES_NOT_MATCH = "SignatureDoesNotMatch";
    public static final String STRING_TO_SIGN = "stringToSign";
    private static final long serialVersionUID = -6496488719606771255L;

    public SignatureDoesNotMatchException(int httpStatus, String requestId, String hostId) {
        super(httpStatus, requestId, hostId);
    }

    public SignatureDoesNotMatchException(int httpStatus, String code, String message, Map attributes) {
        super(httpStatus, code, message, attributes);
    }

    public String getStringToSign() {
        // Returns null when the key is absent; a non-String value under the key throws
        // ClassCastException.
        return (String) getExtAttributes().get(STRING_TO_SIGN);
    }
}
