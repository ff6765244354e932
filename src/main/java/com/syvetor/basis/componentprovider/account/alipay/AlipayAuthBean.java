package com.syvetor.basis.componentprovider.account.alipay;

/** An Alipay authorisation: the Alipay user id and open id of the account. */
public class AlipayAuthBean {
    public String aliUserId;
    public String aliOpenId;

    public AlipayAuthBean() {
    }

    public AlipayAuthBean(String aliUserId, String aliOpenId) {
        this.aliUserId = aliUserId;
        this.aliOpenId = aliOpenId;
    }
}
