package unnamed;

/**
 * The session state the server answers ({@code SessionManager.handleResponse}): the status code (one of
 * {@link AdSlotConfig.ResultCodes}), whether the app is blocked or a logout is pending (and whether waiters
 * are kept for it), when the logout was set, and the session's token and user id.
 */
public class ServerResponse extends AdSlotConfig {

    public int statusCode;
    public boolean blocked;
    public boolean pendingLogout;
    public boolean collectPending;
    public Long timestamp;
    public String sessionToken;
    public String userId;
}
