package com.syvetor.basis.net;

/** Error answer of the main business server (its message is shown to the user). */
public class StarbabaServerError extends CommonServerError {

    public StarbabaServerError() {
    }

    public StarbabaServerError(String detail) {
        super(detail);
    }
}
