/*
 * Stand-in for the drama content SDK (com.bytedance.sdk.djx): the user a login answers with.
 */
package com.bytedance.sdk.djx.model;

public class DJXUser {
    public String userId;
    public String nonce;
    public long timestamp;
}
