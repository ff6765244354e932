package unnamed;

import com.tencent.mmkv.MMKV;

/** Opens the app's MMKV stores by id (one store per id, named as MmkvStore2 names them per process). */
public class MmkvManager {

    private static final MmkvManager INSTANCE = new MmkvManager();

    public static MmkvManager getInstance() {
        return INSTANCE;
    }

    public static MmkvManager getDefault() {
        return INSTANCE;
    }

    public void init() {
        MMKV.defaultMMKV();
    }

    public MMKV getMmkv(String id) {
        return MmkvStore2.getStore(id);
    }

    public MMKV mmkvWithId(String id) {
        return getMmkv(id);
    }
}
