/*
 * Process-wide holder for one pending web launch (a URL and the WebViewHolder subclass to show it)
 * and one LaunchListener. Each setter overwrites the previous item, and each take method returns
 * it and clears it, so a second take returns null.
 */
package unnamed;

import android.util.Pair;

/**
 * 待处理启动：单例模式
 */
public class PendingLaunch {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PendingLaunch instance;
    private LaunchListener listener;
    private Pair<String, Class<? extends WebViewHolder>> pending;

    public static PendingLaunch getInstance() {
        if (instance == null) {
            synchronized (PendingLaunch.class) {
                if (instance == null) {
                    instance = new PendingLaunch();
                }
            }
        }
        return instance;
    }

    public void setPending(String url, Class<? extends WebViewHolder> clazz) {
        pending = new Pair<>(url, clazz);
    }

    public Pair<String, Class<? extends WebViewHolder>> takePending() {
        Pair<String, Class<? extends WebViewHolder>> result = pending;
        pending = null;
        return result;
    }

    public void setListener(LaunchListener listener) {
        this.listener = listener;
    }

    public LaunchListener takeListener() {
        LaunchListener l = listener;
        listener = null;
        return l;
    }
}
