package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * The Alipay sign-in result (AuthTask.authV2): its status, and from its result text the result code, user id and
 * open id.
 */
public class ParsedParams {
    private String resultStatus;
    private String resultCode;
    private String userId;
    private String openId;

    public ParsedParams(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            switch (key) {
                case "result_code":
                    resultCode = value;
                    break;
                case "user_id":
                    userId = value;
                    break;
                case "alipay_open_id":
                    openId = value;
                    break;
                default:
                    break;
            }
        }
    }

    /** The result status (9000 granted, 6001 cancelled, ...). */
    public String getAppId() {
        return resultStatus;
    }

    /** The result code of the sign-in (200 granted). */
    public String getBuildId() {
        return resultCode;
    }

    public String getUserId() {
        return userId;
    }

    /** The Alipay open id of the account. */
    public String getModel() {
        return openId;
    }
}
