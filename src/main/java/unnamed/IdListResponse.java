package unnamed;

import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;

/** Two lists of drama ids (recommended first, then the rest). */
public class IdListResponse {
    @JSONField(name = "firstIds")
    public List<String> firstIds;
    @JSONField(name = "secondIds")
    public List<String> secondIds;
}
