/*
 * Carries a business server's error answer as a Volley error. The status, error code, message and
 * raw response are set one by one after construction, and getMessage prefers the server's message
 * over the constructor's detail.
 */
package com.syvetor.basis.net;

import com.android.volley.VolleyError;

/** A business server's error answer: HTTP-level status, the server's error code and message, the raw response. */
public class CommonServerError extends VolleyError {

    private int status;
    private int errorCode;
    private String message;
    private String response;

    public CommonServerError() {
    }

    public CommonServerError(String detail) {
        super(detail);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        // The message stays null until setMessage, so until then the constructor's detail (or
        // null) is returned.
        return message != null ? message : super.getMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
