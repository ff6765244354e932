package unnamed;

import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;

/** One drama type of the home lists with its dramas. */
public class DramaCategory {
    @JSONField(name = "type")
    public int type;
    @JSONField(name = "typeName")
    public String typeName;
    @JSONField(name = "dramas")
    public List<DramaInfo> dramas;
}
