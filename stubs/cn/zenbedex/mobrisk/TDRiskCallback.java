/*
 * Stand-in for the device-risk SDK's callback (cn.zenbedex.mobrisk.TDRiskCallback), which can't be had here.
 */
package cn.zenbedex.mobrisk;

public interface TDRiskCallback {
    void onEvent(String blackBox);
}
