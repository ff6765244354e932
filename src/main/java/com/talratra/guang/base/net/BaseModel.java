package com.talratra.guang.base.net;

import java.io.Serializable;

/** Base of the beans that server answers are parsed into: whether the request succeeded, and the server's error code. */
public class BaseModel implements Serializable {
    private boolean success;
    private int code;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
