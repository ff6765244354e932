/*
 * Runnable that reports a timestamp and a retry count as one tracking event through DeviceTracker.
 * It packs both values into a JSONObject and logs them first. run skips the report entirely when
 * the timestamp is negative.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTask implements Runnable {

    private final long timestamp;

    private final int retryCount;

    public ReportTask(long timestamp, int retryCount) {
        this.timestamp = timestamp;
        this.retryCount = retryCount;
    }

    /**
     * 执行上报
     */
    private void reportEvent() {
        long startTime = System.currentTimeMillis();

        // Both values go under keys from StringDecoder. A JSONException from put skips the log and
        // tracking calls and only prints the stack trace.
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), retryCount);

            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount);

            // 上报时间戳
            DeviceTracker.getInstance().trackWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009426L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();

        // 时间戳有效
        if (timestamp >= 0) {
            reportEvent();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009426L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
