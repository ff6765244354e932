package com.syvetor.basis.bean;

/**
 * One entry of the first splash's timeout list (written from its reader, unnamed.SplashTimeoutConfig): the
 * timeout in seconds for one user group.
 */
public class FirstSplashTimeoutBean {
    public Integer userGroup;
    public Integer timeout;
}
