package com.syvetor.basis.componentprovider.account.other;

/** Hears a social sign-in: when it starts (with which account kind) and when it fails. */
public interface LoginCallback {
    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onError();
}
