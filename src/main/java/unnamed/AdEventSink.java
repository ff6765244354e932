/*
 * Declares how ad events are reported: error logging, status checks for a scenario and placement,
 * and general event logging.
 */
package unnamed;

/**
 * 广告事件上报器
 */
public interface AdEventSink {
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 上报广告错误事件
     */
    void logError(String error, String type, String page);

    int checkStatus(String scenario, String placement, String info, boolean allowReplay, boolean notify);

    void logEvent(String status, String scenario, String placement, int kind, String info);
}
