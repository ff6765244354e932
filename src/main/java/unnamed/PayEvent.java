package unnamed;

/** WeChat Pay result posted on the EventBus: 0 paid, 1 cancelled, 2 failed, 3 other error. */
public class PayEvent {
    public int errCode;
    public String errMsg;
}
