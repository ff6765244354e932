/*
 * Stand-in for the MSA device-id SDK's result codes (com.bun.miitmdid.core.ErrorCode), which can't be had here.
 * Only the code the app reads: InitSdk's "the result comes later, through the listener".
 */
package com.bun.miitmdid.core;

public class ErrorCode {
    public static final int INIT_ERROR_RESULT_DELAY = 1008614;
}
