/*
 * Keeps a newest-first list of AdData2 items as one JSON array string under a single key in a
 * named MMKV store. addItem hands the work to BackgroundExecutor2, which loads the list, inserts
 * the item at the front and writes the whole list back. Access goes through a lazily created
 * singleton.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class ItemStore {

    private static final String mmkvName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String listKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 保存到 MMKV，key 为列表 key
     */
    private static void saveItems(List<AdData2> items) {
        // When the store cannot be obtained the list is silently not saved.
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        if (mmkv == null) return;
        mmkv.encode(listKey, JSON.toJSONString(items));
    }

    /**
     * 从 MMKV 读取列表，values 为 JSON 数组字符串
     */
    private static List<AdData2> loadItems() {
        // A missing store, an empty value and JSON that fails to parse all give null, which
        // prependItem treats as an empty list.
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        if (mmkv == null) return null;
        try {
            String json = mmkv.decodeString(listKey, "");
            if (TextUtils.isEmpty(json)) return null;
            return JSON.parseArray(json, AdData2.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 在 list 头部添加一个 item并保存
     */
    private static void prependItem(AdData2 item) {
        List<AdData2> items = loadItems();
        if (items == null) items = new ArrayList<>();
        // The item goes to index 0 so the newest comes first; no duplicate check is made, so
        // adding the same item twice stores it twice.
        items.add(0, item);

        saveItems(items);
    }

    /**
     * 交给 BackgroundExecutor2 添加一个 item
     */
    public void addItem(AdData2 item) {
        // Returns at once; a read made right after this call may not yet see the new item.
        BackgroundExecutor2.getInstance().execute(() -> {
            prependItem(item);
        });
    }



    private ItemStore() {
        MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static ItemStore getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        /**
         * The JVM creates this only when the holder class is first initialized, on the first
         * getInstance call, and class initialization runs once even with several threads.
         */
        private static final ItemStore instance = new ItemStore();

        private SingletonHolder() {}

        public static ItemStore getInstance() {
            return instance;
        }
    }

}
