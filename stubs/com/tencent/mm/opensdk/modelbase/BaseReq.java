/*
 * Stand-in for the WeChat OpenSDK's request base (com.tencent.mm.opensdk.modelbase.BaseReq), which can't be had here.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
