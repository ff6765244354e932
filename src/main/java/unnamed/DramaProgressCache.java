/*
 * Keeps a per-drama resume position for the video player, keyed by the drama's id text and holding
 * the episode number together with the playback position. Entries live in a 100-entry LRU cache
 * that is filled from MMKV JSON on a background thread when the singleton is built. The cache is
 * written back after every updateProgress. Lookups go through currentDrama, so setCurrentDrama
 * must be called before the player asks for saved progress; matching devices skip both reading and
 * writing.
 */
package unnamed;

import android.text.TextUtils;

import androidx.collection.LruCache;

import com.alibaba.fastjson.JSON;
import com.syvetor.drama.util.UserGroupTestManager;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import xyz.doikki.videoplayer.player.ProgressManager;

public class DramaProgressCache extends ProgressManager {

    private static final String progressKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final LruCache<String, String> progressCache = new LruCache<>(100);

    private static volatile DramaProgressCache instance;

    private DramaInfo currentDrama;

    private DramaProgressCache() {
        // Loading runs asynchronously, so getSavedProgress can return 0 until the stored entries
        // have been put into the cache.
        BackgroundExecutor2.getInstance().execute(this::loadProgress);
    }

    private void loadProgress() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(progressKey);
        String json = mmkv.decodeString(progressKey);
        if (!TextUtils.isEmpty(json)) {
            Map map = JSON.parseObject(json, Map.class);
            if (map != null) {
                for (Object o : map.keySet()) {
                    String s = (String) o;
                    String o1 = (String) map.get(s);
                    if (o1 != null) {
                        progressCache.put(s, o1);
                    }
                }
            }
        }
    }

    private void persistCache() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(progressKey);
        // Stores the whole cache snapshot as one JSON object mapping id text to entry string, the
        // same shape loadProgress reads back.
        mmkv.encode(progressKey, JSON.toJSONString(progressCache.snapshot()));
    }

    public static DramaProgressCache getInstance() {
        if (instance == null) {
            synchronized (DramaProgressCache.class) {
                if (instance == null) {
                    instance = new DramaProgressCache();
                }
            }
        }
        return instance;
    }

    /**
     * The player's own save calls do nothing; positions are recorded only through updateProgress.
     */
    @Override
    public void saveProgress(String url, long progress) {
    }

    @Override
    public long getSavedProgress(String url) {
        if (UserGroupTestManager.Companion.getInstance().matchesDeviceModel()) {
            return 0L;
        }
        long progressDuration = 0;
        // The url argument is ignored; the lookup uses currentDrama alone.
        if (currentDrama != null) {
            String progress = progressCache.get(currentDrama.getIdText());
            if (progress != null) {
                try {
                    // entry holds the last viewed number and the position, joined by a separator
                    String[] split = progress.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A position is returned only for the same episode: an entry made at episode 3
                    // with position 45000 gives 45000 while lastViewNo is 3, and 0 once it becomes
                    // 4; a malformed entry also gives 0.
                    if (split[0].equals(String.valueOf(currentDrama.getLastViewNo()))) {
                        progressDuration = Long.parseLong(split[1]);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return progressDuration;
    }

    public void updateProgress(long progress) {
        if (UserGroupTestManager.Companion.getInstance().matchesDeviceModel()) {
            return;
        }
        if (currentDrama != null) {
            // A negative progress clears the drama's entry instead of storing it.
            if (progress < 0) {
                progressCache.remove(currentDrama.getIdText());
            } else {
                progressCache.put(currentDrama.getIdText(), currentDrama.getLastViewNo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + progress);
            }
        }
        // Persisting is scheduled even when currentDrama is null and nothing changed.
        BackgroundExecutor2.getInstance().execute(this::persistCache);
    }

    public void setCurrentDrama(DramaInfo currentDramaItem) {
        this.currentDrama = currentDramaItem;
    }
}
