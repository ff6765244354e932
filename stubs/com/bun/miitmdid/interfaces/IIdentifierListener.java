/*
 * Stand-in for the MSA device-id SDK's listener, which can't be had here.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier supplier);
}
