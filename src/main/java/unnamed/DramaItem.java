package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/** A drama of the membership page carousel. */
public class DramaItem {
    @JSONField(name = "coverUrl")
    public String coverUrl;
    @JSONField(name = "playCount")
    public long playCount;

    public String getCoverUrl() {
        return coverUrl;
    }
}
