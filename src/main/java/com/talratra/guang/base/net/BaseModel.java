package com.talratra.guang.base.net;

import java.io.Serializable;

/** Base of the beans that server answers are parsed into. */
public class BaseModel implements Serializable {

    // part: innerbuy (RequestHelper3 marks the parsed answer)
    private boolean success;
    private int code;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
