package com.talratra.guang.pack.bean;

/** WeChat Pay parameters as the order server returns them (JSON), read into a PayReq. */
public class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
