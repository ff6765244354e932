package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/** Answer of the play screen's earn-progress query: the progress or the radar red packet to show. */
public class DramaListResult {
    @JSONField(name = "progressRedpack")
    public ProgressRedpackBean progressRedpack;
    @JSONField(name = "radarRedpack")
    public RadarConfig radarRedpack;
}
