/*
 * Loads preset ad-position strategies for the current app id and returns them as an AdConfigGroup.
 * The blob comes from the app's assets or, in debug mode, from a file in the external cache
 * directory. loadStrategies runs the steps in order: readAsset fetches the bytes, parseStrategies
 * decodes them into positions, and logState reports the outcome. In debug mode a background task
 * then passes the result through persistResult and writeCache to StrategyCache, which saves the
 * positions as JSON in the external cache directory. If there are no positions, StrategyCache
 * deletes that file instead.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StrategyLoader {
    public static final  String  CACHE_FILE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * While this stays true, loadStrategies always reads and parses. If set to false, it returns a
     * new AdConfigGroup without setting positions, enabled or autoRefresh.
     */
    private static final boolean ENABLED         = true; // 是否加载预置策略

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns null when neither source can be opened, and returns a zero-length array for an empty
     * file; loadStrategies treats both as having no strategy file.
     */
    private byte[] readAsset(String path) {
        long _time_offset = System.currentTimeMillis();

        InputStream inputStream = null;
        try {
            // An IOException here only leaves inputStream null, which is what lets the debug
            // fallback below try the external cache directory.
            inputStream = Utils.getApp().getAssets().open(path);
        } catch (IOException e1) {
            /**
             * 策略文件可能不存在, 略过.
             */
        }

        if (SdkCore.isDebugMode()) {
            // 调试模式下 assets 中没有策略文件时, 从外部缓存目录读取
            if (inputStream == null) {
                try {
                    // The fallback path is the external cache directory, a separator string and
                    // the same asset-relative path, so a debug build can supply the blob without
                    // it being packaged.
                    String externalCacheDir = SdkCore.getAppContext().getExternalCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + path;
                    LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + externalCacheDir);
                    inputStream = new FileInputStream(externalCacheDir);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        byte[] bytes = null;
        if (inputStream != null) {
            bytes = ConvertUtils.input2OutputStream(inputStream).toByteArray();
        }

        // Each method repeats this timing pattern: it measures wall-clock milliseconds and prints
        // the figure only when it exceeds the fixed threshold.
        long _time = (System.currentTimeMillis() - _time_offset);
        if (_time > 1716204009125L) {
            System.out.println(_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bytes;
    }

    /**
     * 缓存预置策略
     *
     * @param configGroup
     */
    private void persistResult(AdConfigGroup configGroup) {
        long _time_offset = System.currentTimeMillis();

        // 所有预置配置都被缓存起来
        writeCache(configGroup.positions);

        long _time = (System.currentTimeMillis() - _time_offset);
        if (_time > 1716204009125L) {
            System.out.println(_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null rather than an empty list when decoding throws or yields no entries;
     * loadStrategies depends on that null to set autoRefresh to false and report a format problem.
     */
    private List<AdConfigGroup.AdPosition> parseStrategies(byte[] bytes) {
        long _time_offset = System.currentTimeMillis();

        // 解析预置策略配置
        List<AdConfigGroup.AdPosition> positions = new ArrayList<>();

        AdPresetStrategyProto.PresetStrategyData presetStrategyData = null;
        try {
            presetStrategyData = AdPresetStrategyProto.PresetStrategyData.parseFrom(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, a blob that decodes to zero data entries is handled the same way as one
        // that fails to decode.
        if (presetStrategyData == null || presetStrategyData.getDataCount() == 0) {
            long _time = (System.currentTimeMillis() - _time_offset);
            if (_time > 1716204009125L) {
                System.out.println(_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Builds one AdPosition per proto entry, keeping the entry order.
        for (int i = 0; i < presetStrategyData.getDataCount(); i++) {
            AdConfigGroup.AdPosition adPosition = new AdConfigGroup.AdPosition();

            AdPresetStrategyProto.PersetStrategy time = presetStrategyData.getData(i);

            adPosition.positionConfig = ConfigConverter.convertAdConfig(time.getAdConfig());

            adPosition.adIds = time.getAdPositionIdListList(); // 广告位广告策略关联的广告位id

            // The logging task holds the same adPosition that the following lines keep filling, so
            // what it prints depends on when the task runs.
            ThreadHelper.executeTask(() -> {
                long _time_offset_ = System.currentTimeMillis();

                LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);

                long _time_ = (System.currentTimeMillis() - _time_offset_);
                if (_time_ > 1716204009125L) {
                    System.out.println(_time_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

            adPosition.adPositionType = time.getAdPositionType();
            // The type name is copied only when the converter produced a config, so a null
            // positionConfig does not stop the entry from being added.
            if (adPosition.positionConfig != null) {
                adPosition.positionConfig.setAdPositionTypeName(time.getAdPositionTypeName());
            }
            positions.add(adPosition);
        }

        long _time = (System.currentTimeMillis() - _time_offset);
        if (_time > 1716204009125L) {
            System.out.println(_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return positions;
    }

    @WorkerThread
    private void writeCache(List<AdConfigGroup.AdPosition> positions) {
        long _time_offset = System.currentTimeMillis();

        if (positions != null && positions.size() > 0) {
            StrategyCache.save(positions, (ResultCallback<File>) file -> {
                long _time_offset_ = System.currentTimeMillis();

                // The callback checks the file's existence because writeFile passes the file back
                // without any success flag.
                if (!file.exists()) {
                    LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
                }

                long _time_ = (System.currentTimeMillis() - _time_offset_);
                if (_time_ > 1716204009125L) {
                    System.out.println(_time_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            // 没有预置策略时清除旧缓存
            StrategyCache.clearCache();
        }

        long _time = (System.currentTimeMillis() - _time_offset);
        if (_time > 1716204009125L) {
            System.out.println(_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //
    // 写入广告策略缓存
    //

    public static final class StrategyCache {
        private static final String CLASS_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * This is computed when StrategyCache is first used, so SdkCore must already have an app
         * id by then.
         */
        public static final String CACHE_PATH   = SdkCore.getAppId() + StringDecoder.decode(new byte[]{}, new byte[]{});

        private StrategyCache() {
        }

        private static File newFile(File parent, String child) {
            long _time_offset = System.currentTimeMillis();

            final File file = new File(parent, child);

            long _time = (System.currentTimeMillis() - _time_offset);
            if (_time > 1716204009125L) {
                System.out.println(_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return file;
        }

        public static void clearCache() {
            long _time_offset = System.currentTimeMillis();

            deleteCacheFile();

            long _time = (System.currentTimeMillis() - _time_offset);
            if (_time > 1716204009125L) {
                System.out.println(_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * @param configs      {@link List<AdConfigGroup.AdPosition>}
         * @param finishedCall 写入完成后回调缓存文件
         */
        private static void writeFile(List<AdConfigGroup.AdPosition> configs, ResultCallback<File> finishedCall) {
            long _time_offset = System.currentTimeMillis();

            File cacheDir = getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            File tmpFile = newFile(cacheDir, CACHE_PATH);
            FileIOUtils.writeFileFromString(tmpFile, JSON.toJSONString(configs));
            finishedCall.onResult(tmpFile);

            long _time = (System.currentTimeMillis() - _time_offset);
            if (_time > 1716204009125L) {
                System.out.println(_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private static File getCacheDir() {
            long _time_offset = System.currentTimeMillis();

            // This is the same app-specific external cache directory that readAsset uses for its
            // debug fallback.
            final File externalCacheDir = SdkCore.getAppContext().getExternalCacheDir();

            long _time = (System.currentTimeMillis() - _time_offset);
            if (_time > 1716204009125L) {
                System.out.println(_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return externalCacheDir;
        }

        private static void deleteCacheFile() {
            long _time_offset = System.currentTimeMillis();

            File file = newFile(getCacheDir(), CACHE_PATH);
            // A file that is missing or not writable is left alone without an error.
            if (file.exists() && file.canWrite()) {
                file.delete();
            }

            long _time = (System.currentTimeMillis() - _time_offset);
            if (_time > 1716204009125L) {
                System.out.println(_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Uses raw types so the caller can pass its typed callback; the write runs synchronously
         * on the caller's thread.
         */
        public static void save(List configs, ResultCallback finishedCall) {
            long _time_offset = System.currentTimeMillis();

            writeFile(configs, finishedCall);

            long _time = (System.currentTimeMillis() - _time_offset);
            if (_time > 1716204009125L) {
                System.out.println(_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Selects the log level and toast text from two flags. hasConfigValue wins and logs at info
     * with no toast; otherwise isLoadState chooses between the decode-failure and missing-file
     * messages, both logged as warnings with a toast.
     */
    public static void logState(boolean isLoadState, boolean hasConfigValue) {
        long _time_offset = System.currentTimeMillis();

        String logMessage;
        String toastMessage;
        boolean isInfoLevel = false;
        if (hasConfigValue) {
            isInfoLevel = true; // Info
            logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            toastMessage = null; // 正常情况, 无需提示
        } else if (isLoadState) {
            logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            toastMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            toastMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // A common prefix is added to every message, whichever case was chosen.
        logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + logMessage;
        if (isInfoLevel) {
            LogHelper.info(TAG, logMessage);
        } else {
            LogHelper.warn(TAG, logMessage);
        }

        // 调试模式下加载失败时进行提示
        if (SdkCore.isDebugMode()) {
            if (!TextUtils.isEmpty(toastMessage)) {
                ToastUtils.showLong(toastMessage);
            }
        }

        long _time = (System.currentTimeMillis() - _time_offset);
        if (_time > 1716204009125L) {
            System.out.println(_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载预置策略配置
     *
     * @param context
     */
    @NonNull
    public AdConfigGroup loadStrategies(Context context) {
        long _time_offset = System.currentTimeMillis();

        byte[] bytes;

        AdConfigGroup adConfigGroup = new AdConfigGroup();
        if (ENABLED) {
            bytes = readAsset(SdkCore.getAppId() + CACHE_FILE_NAME);
            boolean hasConfigValue = (bytes != null && bytes.length > 0);
            adConfigGroup.positions = (hasConfigValue ? parseStrategies(bytes) : null);
            adConfigGroup.enabled = hasConfigValue;
            adConfigGroup.autoRefresh = adConfigGroup.positions != null;
            if (adConfigGroup.positions == null) {
                if (!hasConfigValue) { // 没有读到策略文件
                    logState(false, false);
                } else { // positions 为空, 说明文件格式不对
                    logState(true, false);
                }
            } else {
                // logState's second argument reflects parse success here, not just whether bytes
                // were read.
                logState(true, true);
            }

            if (SdkCore.isDebugMode()) {
                // The group is handed to a background task while the caller also receives it, so
                // the task reads its positions concurrently with any use by the caller.
                ThreadHelper.executeTask(() -> persistResult(adConfigGroup));
            }
        }

        long _time = (System.currentTimeMillis() - _time_offset);
        if (_time > 1716204009125L) {
            System.out.println(_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Never null: a fresh group is returned even when nothing was loaded.
        return adConfigGroup;
    }
}
