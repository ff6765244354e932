package unnamed;

import java.util.Map;

/** The channel written into the APK's signing block, with the extra values written beside it. */
public class ChannelInfo {
    private final String channel;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
