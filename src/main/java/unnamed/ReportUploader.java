/*
 * Sends test case reports and skips repeats by keying each report on its owner plus its test name.
 * A key is skipped when a persisted MMKV flag marks it as uploaded, or when it is already in the
 * in-memory pending list. Otherwise it is marked pending and sent through the signed API client.
 * The success callback stores the flag and clears the pending mark, while the error callback and
 * any thrown exception only clear the pending mark, so a later call can retry.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ReportUploader {

    private static volatile ReportUploader instance;
    /**
     * Holds keys whose upload has been sent but not yet answered.
     */
    private final List<String> pendingKeys = new CopyOnWriteArrayList<>();

    private ReportUploader() {}

    /** 获取单例实例（双重校验锁） */
    public static ReportUploader getInstance() {
        if (instance == null) {
            synchronized (ReportUploader.class) {
                if (instance == null) {
                    instance = new ReportUploader();
                }
            }
        }
        return instance;
    }

    /** 提交报告（自动去重） */
    public void upload(final TestCaseInfo info) {
        // The key is built by concatenation without a separator, so owner "u1" and test "login"
        // give "u1login", and a null field becomes the text null.
        final String key = info.owner + info.testName;
        try {
            MMKV mmkv = MmkvManager.getInstance().getMmkv(STORE_ID);
            // A missing store means no persisted flag, so the report is judged only by the pending
            // list.
            if (mmkv != null && mmkv.decodeBool(key)) {
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{});
                // 已上报过
                String message = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + info.toString() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{});
                return;
            }
            if (pendingKeys.contains(key)) {
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{});
                String message = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + info.toString() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{});
                return;
            }

            // 标记为上报中（防重复）
            pendingKeys.add(key);
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + info.toString() + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});

            // Each callback clears the pending mark for this key, and only the success path leaves
            // a lasting record.
            SignedApiClient.getInstance().submitRequest(info, response -> onUploadSuccess(key, info,response), err -> onUploadError(info, key, err));
        } catch (Exception e) {
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + info.toString() + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) + e.getMessage();
            // Clearing the mark when submitting fails lets the next call for this key try again.
            pendingKeys.remove(key);
        }
    }

    /**
     * Being static, this is set when the class initializes, before getInstance can create an
     * instance that uses it.
     */
    private static final String STORE_ID = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private void onUploadSuccess(String key, TestCaseInfo info, JSONObject data) {
        // 标记成功状态
        MMKV mmkv = MmkvManager.getInstance().getMmkv(STORE_ID);
        if (mmkv != null) {
            // Without a store the flag is not saved, so a later upload of the same key is sent
            // again once the pending mark is cleared.
            mmkv.encode(key, true);
        }

        StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String message = StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + info.toString() + StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        pendingKeys.remove(key);
    }

    private void onUploadError(TestCaseInfo info, String key, VolleyError err) {
        StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        String message = StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + info.toString() + StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + err.getMessage();
        pendingKeys.remove(key);
    }

}
