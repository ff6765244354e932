package unnamed;

/** The signed-in user of the account service: id, nickname, when they registered and last signed in (ms). */
public class UserInfo2 {
    public String userId;
    public String nickname;
    public long registerTime;
    public long loginTime;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
