package com.elrevan.googleplay.bean;

/**
 * A failed billing or server step: which step, and the message.
 */
public class RequestError {
    private final String requestMethod;
    private final String errorMsg;

    public RequestError(String requestMethod, String errorMsg) {
        this.requestMethod = requestMethod;
        this.errorMsg = errorMsg;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
