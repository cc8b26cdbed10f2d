/*
 * Unchecked exception offering the four standard RuntimeException constructors, so callers need
 * not declare it.
 */
package com.norriro.agent.com.norriro.smart.sdk.android;

public class ClientException extends RuntimeException {

    private static final long serialVersionUID = -1656201604546842878L;

    public ClientException() {
        super();
    }

    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }

    public ClientException(Throwable cause) {
        super(cause);
    }

}
