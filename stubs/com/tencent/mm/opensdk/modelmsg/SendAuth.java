/*
 * Stand-in for the WeChat OpenSDK's sign-in request (com.tencent.mm.opensdk.modelmsg.SendAuth), which can't be had here.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
