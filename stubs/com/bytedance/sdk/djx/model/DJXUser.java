/*
 * Stand-in for the drama content SDK (com.bytedance.sdk.djx): the user a login answers with (the app reads none
 * of its fields).
 */
package com.bytedance.sdk.djx.model;

public class DJXUser {
}
