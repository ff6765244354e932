/*
 * Stand-in for the drama content SDK (com.bytedance.sdk.djx): callbacks of the drama player widget.
 * Every callback does nothing unless the app overrides it.
 */
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public abstract class IDJXDramaListener {
    public void onDJXClose() {
    }

    public void onDJXPageChange(int index, Map<String, Object> data) {
    }

    public void onDJXRequestStart(Map<String, Object> data) {
    }

    public void onDJXRequestSuccess(List<Map<String, Object>> data) {
    }

    public void onDJXRequestFail(int code, String msg, Map<String, Object> data) {
    }

    public void onDJXSeekTo(int position, long time) {
    }

    public void onDurationChange(long duration) {
    }

    public View createCustomView(ViewGroup container, Map<String, Object> data) {
        return null;
    }

    public void onRewardDialogShow(Map<String, Object> data) {
    }

    public void onUnlockDialogAction(String action, Map<String, Object> data) {
    }

    public void onDramaGalleryClick(Map<String, Object> data) {
    }

    public void onDramaGalleryShow(Map<String, Object> data) {
    }

    public void onDramaSwitch(Map<String, Object> data) {
    }

    public void onDJXVideoPlay(Map<String, Object> data) {
    }

    public void onDJXVideoPause(Map<String, Object> data) {
    }

    public void onDJXVideoContinue(Map<String, Object> data) {
    }

    public void onDJXVideoCompletion(Map<String, Object> data) {
    }

    public void onDJXVideoOver(Map<String, Object> data) {
    }
}
