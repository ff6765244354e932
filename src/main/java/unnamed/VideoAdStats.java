package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/** One ecpm judge range of the user profile: reward-video finish counts [start, end] and the ecpm to reach. */
public class VideoAdStats {
    @JSONField(name = "startVideoTimes")
    public int startVideoTimes;
    @JSONField(name = "endVideoTimes")
    public int endVideoTimes;
    @JSONField(name = "ecpm")
    public String ecpm;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + startVideoTimes
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + endVideoTimes
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm;
    }
}
