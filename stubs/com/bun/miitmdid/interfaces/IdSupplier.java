/*
 * Stand-in for the MSA device-id SDK's id holder, which can't be had here.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
