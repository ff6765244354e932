package com.talratra.guang.base.net;

import com.syvetor.basis.net.CommonServerError;

/** Error answer of the content/ad server. */
public class YGServerError extends CommonServerError {

    public YGServerError() {
    }

    public YGServerError(String detail) {
        super(detail);
    }
}
