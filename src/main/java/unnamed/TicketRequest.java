package unnamed;

/** What an unlock/ticket request sends: the drama and episode, where it comes from and how it is paid. */
public class TicketRequest {
    public String dramaId;
    public String name;
    public String source;
    public int sourceType;
    public int ticketType;
    public int episodeIndex;
    public int unlockIndex;
    public int totalEpisodes;
    public int episodeCount;
    public String extra;
    public Integer count;
    public String token;
    public int flag;
}
