package unnamed;

import java.util.Map;

/** The channel written into the APK's signing block; the extra values written beside it are not kept (nothing reads them). */
public class ChannelInfo {
    private final String channel;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
