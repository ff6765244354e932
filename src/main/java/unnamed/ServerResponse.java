package unnamed;

/** The session check's answer: its status, whether the app is blocked or a logout is pending, and the session. */
public class ServerResponse {
    public int statusCode;
    public boolean blocked;
    public boolean pendingLogout;
    public boolean collectPending;
    public Long timestamp;
    public String sessionToken;
    public String userId;
}
