/*
 * Stand-in for the Shuzilm device-id SDK's callback (cn.shuzilm.core.Listener), which can't be had here.
 */
package cn.shuzilm.core;

public interface Listener {
    void handler(String s);
}
