package unnamed;

import java.util.Map;

/** Lifecycle events of a content page, each with its report data (TimingReportListener times them). */
public interface Options {
    void onInit(Map<String, Object> map);

    void onCreate(Map<String, Object> map);

    void onError(int errorCode, String errorMsg, Map<String, Object> map);

    void onPause(Map<String, Object> map);

    void onResume(Map<String, Object> map);

    void onDestroy(Map<String, Object> map);

    void onLoad(Map<String, Object> map);

    void onSave(Map<String, Object> map);

    void onClear(Map<String, Object> map);

    void onFinish(Map<String, Object> map);
}
