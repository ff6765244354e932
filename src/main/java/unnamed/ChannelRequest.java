package unnamed;

/** What a news page asks the content provider for (ComponentManager.getContentProvider().loadChannels): channel type and id. */
public class ChannelRequest {
    public String channelType;
    public long channelId;
}
