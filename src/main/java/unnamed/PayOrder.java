package unnamed;

/** A WeChat Pay order as the server signs it, handed to the WeChat SDK's PayReq. */
public class PayOrder {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
