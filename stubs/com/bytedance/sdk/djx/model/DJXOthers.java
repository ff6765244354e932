/*
 * Stand-in for the drama content SDK (com.bytedance.sdk.djx): extra data handed to a callback.
 */
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
