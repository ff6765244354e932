package unnamed;

/** A WeChat authorisation and the profile it grants. */
public class AuthBean {
    public String openId;
    public String unionId;
    public String nickname;
    public String headImgUrl;
    public String sex;
    public String city;
    public String province;
    public String country;
    public String accessToken;
    public String refreshToken;
    public String expiresIn;
    public String authCode;
}
