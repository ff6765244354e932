package unnamed;

/** The account's bind info as the server sends it (which account is bound, its nickname, the default text). */
public class AppConfig3 {
    private String bindInfo;
    private String bindNickname;
    private String bindDefault;

    public String getBindInfo() {
        return bindInfo;
    }

    public void setBindInfo(String bindInfo) {
        this.bindInfo = bindInfo;
    }

    public String getBindNickname() {
        return bindNickname;
    }

    public void setBindNickname(String bindNickname) {
        this.bindNickname = bindNickname;
    }

    public String getBindDefault() {
        return bindDefault;
    }

    public void setBindDefault(String bindDefault) {
        this.bindDefault = bindDefault;
    }
}
