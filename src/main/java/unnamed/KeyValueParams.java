/*
 * Pulls three string values out of a map by matching each entry's key against three decoded key
 * names, and exposes them through getters and one combined text form.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * 键值对参数
 */
public class KeyValueParams {

    private String sessionKey;
    private String token;
    private String userId;

    public KeyValueParams(Map<String, String> CTRMap) {
        // A null map leaves all three fields null instead of throwing.
        if (CTRMap == null) {
            return;
        }
        // Entries whose key matches none of the names are skipped; the checks run in the order
        // user id, session key, token, so a key matching more than one name fills only the first.
        for (Map.Entry<String, String> entry : CTRMap.entrySet()) {
            if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.userId = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.sessionKey = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.token = entry.getValue();
            }
        }
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // Joins decoded text pieces with user id, token and session key in that order; unset
        // fields appear as the text null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                this.userId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                this.token + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                this.sessionKey + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
