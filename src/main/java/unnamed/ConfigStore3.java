/*
 * Keeps a Catalog in a soft-referenced memory cache and in an MMKV store opened under storeName.
 * Each Group2 is stored as fastjson JSON under its title, and idListKey holds all titles joined by
 * a separator. saveConfig caches the catalog and then runs persist on a worker; persist rewrites
 * the id list and timestamp and drops entries whose titles left the list. saveItem and updateItem
 * write item bodies through encodeItem. getConfig serves the cache or rebuilds a catalog from
 * storage, and then caches that result.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigStore3 {

    public static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String clearKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String idListKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds at most the catalog under cacheKey; the soft reference lets the garbage collector
     * reclaim it, after which getConfig falls back to storage.
     */
    private static final Map<String, SoftReference<Object>> memoryCache = new ConcurrentHashMap<>();

    public static void saveConfig(Catalog catalog) {
        long classStartTime = System.currentTimeMillis();
        // A null catalog or an empty primary list is ignored, so neither the memory cache nor
        // storage is touched.
        if (catalog == null || catalog.getPrimaryItems() == null || catalog.getPrimaryItems().isEmpty()) {
            long classEndTime3 = System.currentTimeMillis() - classStartTime;
            if (classEndTime3 > 1716204009332L) {
                System.out.println(classEndTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The cache is filled before the background write starts, so a getConfig call right after
        // this returns the new catalog even while persist is still running.
        memoryCache.put(cacheKey, new SoftReference<>(catalog));
        ThreadHelper.executeTask(() -> {
            long classStartTime1 = System.currentTimeMillis();
            persist(catalog);
            long classEndTime2 = System.currentTimeMillis() - classStartTime1;
            if (classEndTime2 > 1716204009332L) {
                System.out.println(classEndTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long classEndTime3 = System.currentTimeMillis() - classStartTime;
        if (classEndTime3 > 1716204009332L) {
            System.out.println(classEndTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the sections of every stored item whose title equals newItem's title, then rewrites
     * each match in the background. A title with no match is not added. newItem and its title must
     * be non-null, because equals and getSections are called on them.
     */
    public static void updateItem(Catalog.Group2 newItem) {
        long classStartTime = System.currentTimeMillis();
        Catalog catalog = getConfig();
        // Both lists are merged into one set, so an item in either list is searched; which
        // duplicates collapse depends on Group2's equality.
        Set<Catalog.Group2> items = new HashSet<>();
        if (catalog != null) {
            if (catalog.getSecondaryItems() != null) {
                items.addAll(catalog.getSecondaryItems());
            }
            if (catalog.getPrimaryItems() != null) {
                items.addAll(catalog.getPrimaryItems());
            }
        }
        if (items.size() > 0) {
            for (Catalog.Group2 item : items) {
                if (newItem.getTitle().equals(item.getTitle())) {
                    // This changes the objects the catalog's getters returned, not copies made
                    // here, so a cached catalog sees the new sections before the disk write
                    // finishes.
                    item.setSections(newItem.getSections());
                    ThreadHelper.executeTask(() -> {
                        long classStartTime1 = System.currentTimeMillis();
                        MMKV mmkv = MmkvProvider.openMmkv(storeName);
                        encodeItem(mmkv, item);
                        long classEndTime2 = System.currentTimeMillis() - classStartTime1;
                        if (classEndTime2 > 1716204009332L) {
                            System.out.println(classEndTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + newItem.getSections().size());
                }
            }
        }
        long classEndTime3 = System.currentTimeMillis() - classStartTime;
        if (classEndTime3 > 1716204009332L) {
            System.out.println(classEndTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rebuilds a catalog from MMKV by splitting the stored id list and parsing the JSON stored
     * under each id. An empty or missing id list returns null. Ids whose value is missing or empty
     * are skipped.
     */
    private static Catalog readFromStorage() {
        long classStartTime = System.currentTimeMillis();
        MMKV mmkv = MmkvProvider.openMmkv(storeName);
        long classStartTime2 = System.currentTimeMillis();
        // On a parse error the partly filled catalog is still returned
        Catalog catalog = null;
        try {
            String idsStr = mmkv.decodeString(idListKey);
            String[] ids = !TextUtils.isEmpty(idsStr) ? idsStr.split(StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
            if (ids == null || ids.length == 0) {
                return null;
            }
            catalog = new Catalog();
            ArrayList<Catalog.Group2> secondaryItems = new ArrayList<>();
            // All restored items go into the primary list, even though persist saved both
            // secondary and primary items; the secondary list stays unset.
            catalog.setPrimaryItems(secondaryItems);
            for (String id : ids) {
                String jsonStr = mmkv.decodeString(id);
                if (!TextUtils.isEmpty(jsonStr)) {
                    secondaryItems.add(JSON.parseObject(jsonStr, Catalog.Group2.class));
                }
            }
        } catch (Exception e) {
            // A parse or read failure is reported through EventReporter6 with the exception
            // message, and the method does not rethrow.
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.message = e.getMessage();
            errorInfo.category = StringDecoder.decode(new byte[]{-39, -69, -123, -47, -65, -96, -33, -74, -101, -36, -69, -99, -41, -72, -90, -47, -102, -89, -42, -84, -108}, new byte[]{});
            EventReporter6.uploadSerialized(errorInfo);
        } finally {
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - classStartTime2));
            long classEndTime3 = System.currentTimeMillis() - classStartTime;
            if (classEndTime3 > 1716204009332L) {
                System.out.println(classEndTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return catalog;
    }

    /**
     * Returns true only when a non-empty string is stored under cacheKey. Any exception from
     * opening or reading the store is reported together with the string read so far, which may be
     * null, and the method gives false.
     */
    public static boolean hasConfig() {
        long classStartTime = System.currentTimeMillis();
        String catalogJson = null;
        try {
            catalogJson = MmkvProvider.openMmkv(storeName).decodeString(cacheKey, null);
            boolean z = !TextUtils.isEmpty(catalogJson);
            long classEndTime = System.currentTimeMillis() - classStartTime;
            if (classEndTime > 1716204009332L) {
                System.out.println(classEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.message = catalogJson;
            errorInfo.category = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter6.uploadSerialized(errorInfo);
            long classEndTime2 = System.currentTimeMillis() - classStartTime;
            if (classEndTime2 > 1716204009332L) {
                System.out.println(classEndTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Writes one item on a worker thread whatever its title, unlike updateItem, which writes only
     * existing titles. The log line reads item.getSections(), so the item and its sections must be
     * non-null.
     */
    public static void saveItem(Catalog.Group2 item) {
        long classStartTime = System.currentTimeMillis();
        ThreadHelper.executeTask(() -> {
            long classStartTime1 = System.currentTimeMillis();
            encodeItem(MmkvProvider.openMmkv(storeName), item);
            long classEndTime2 = System.currentTimeMillis() - classStartTime1;
            if (classEndTime2 > 1716204009332L) {
                System.out.println(classEndTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getSections().size());
        long classEndTime2 = System.currentTimeMillis() - classStartTime;
        if (classEndTime2 > 1716204009332L) {
            System.out.println(classEndTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the id list from the catalog's titles, secondary items first and then primary items,
     * stamps timeKey with the current time, and removes entries for titles that dropped out. Item
     * bodies are not encoded here.
     */
    @WorkerThread
    private static void persist(Catalog catalog) {
        long classStartTime = System.currentTimeMillis();
        if (catalog == null) {
            long classEndTime = System.currentTimeMillis() - classStartTime;
            if (classEndTime > 1716204009332L) {
                System.out.println(classEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MMKV mmkv = MmkvProvider.openMmkv(storeName);
        mmkv.remove(clearKey);
        StringBuilder sb = new StringBuilder();
        List<Catalog.Group2> allItems = new ArrayList<>();
        if (catalog.getSecondaryItems() != null) {
            allItems.addAll(catalog.getSecondaryItems());
        }
        if (catalog.getPrimaryItems() != null) {
            allItems.addAll(catalog.getPrimaryItems());
        }
        try {
            // With titles A, B and C, the list becomes A, separator, B, separator, C; no separator
            // follows the last title.
            for (int i = 0; i < allItems.size(); i++) {
                Catalog.Group2 item = allItems.get(i);
                sb.append(item.getTitle());
                if (i != allItems.size() - 1) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            String allIds = sb.toString();
            // The old list must be read before it is overwritten, because removeStaleItems needs
            // it to find the titles that vanished.
            String preList = mmkv.decodeString(idListKey);
            mmkv.encode(idListKey, allIds);
            mmkv.encode(timeKey, System.currentTimeMillis());
            removeStaleItems(mmkv, preList, allIds);
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + allIds);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        long classEndTime2 = System.currentTimeMillis() - classStartTime;
        if (classEndTime2 > 1716204009332L) {
            System.out.println(classEndTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the cached catalog when the soft reference still holds one; otherwise it reads from
     * storage.
     */
    public static Catalog getConfig() {
        long classStartTime = System.currentTimeMillis();
        SoftReference<Object> softRef = memoryCache.get(cacheKey);
        Object obj = softRef != null ? softRef.get() : null;
        if (obj instanceof Catalog) {
            Catalog catalog2 = (Catalog) obj;
            long classEndTime = System.currentTimeMillis() - classStartTime;
            if (classEndTime > 1716204009332L) {
                System.out.println(classEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return catalog2;
        }
        Catalog fromDisk = readFromStorage();
        // Only a non-null result is cached, so an empty store is read again on every call.
        if (fromDisk != null) {
            memoryCache.put(cacheKey, new SoftReference<>(fromDisk));
        }
        long classEndTime3 = System.currentTimeMillis() - classStartTime;
        if (classEndTime3 > 1716204009332L) {
            System.out.println(classEndTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fromDisk;
    }

    @WorkerThread
    private static void encodeItem(MMKV mmkv, Catalog.Group2 item) {
        long classStartTime = System.currentTimeMillis();
        String jsonStr = JSON.toJSONString(item);
        // The title is the storage key, which is why readFromStorage can look items up by the ids
        // in the id list.
        mmkv.encode(item.getTitle(), jsonStr);
        long classEndTime = System.currentTimeMillis() - classStartTime;
        if (classEndTime > 1716204009332L) {
            System.out.println(classEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Removes stored entries whose ids are no longer in the new id list
    private static void removeStaleItems(MMKV mmkv, String oldStr, String newStr) throws Exception {
        long classStartTime = System.currentTimeMillis();
        // With no previous list there is nothing to compare, so nothing is removed.
        if (TextUtils.isEmpty(oldStr)) {
            long classEndTime = System.currentTimeMillis() - classStartTime;
            if (classEndTime > 1716204009332L) {
                System.out.println(classEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        String[] oldIds = oldStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] newIds = newStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each old id is checked by a linear scan of the new ids. For example, old A, B, C against
        // new A, C removes only B.
        for (String oldId : oldIds) {
            boolean exist = false;
            String[] strArr = newIds;
            int length = strArr.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (oldId.equals(strArr[i])) {
                    exist = true;
                    break;
                } else {
                    i++;
                }
            }
            if (!exist) {
                // A stale id loses both its MMKV entry and the readable file that AdStrategyCache
                // finds for it.
                mmkv.remove(oldId);
                AdStrategyCache idCache = AdStrategyCache.getInstance();
                idCache.deleteFile(idCache.findReadableFile(oldId));
            }
        }
        long classEndTime2 = System.currentTimeMillis() - classStartTime;
        if (classEndTime2 > 1716204009332L) {
            System.out.println(classEndTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
