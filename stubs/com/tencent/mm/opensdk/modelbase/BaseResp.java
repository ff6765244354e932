/*
 * Stand-in for the WeChat OpenSDK's response base (com.tencent.mm.opensdk.modelbase.BaseResp), which can't be had here.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;

    public abstract int getType();
}
