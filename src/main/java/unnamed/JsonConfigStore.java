/*
 * Persists one JSON object as a string in a PreferenceStore opened on the application context from
 * SdkCore. saveConfig writes the object's toString form and getConfig parses the stored string
 * back, so a read returns what the last save wrote. The store is created with each instance, so
 * SdkCore must already hold a context at construction.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigStore {

    private final PreferenceStore pref = new PreferenceStore(SdkCore.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject getConfig() {
        long startTime = System.currentTimeMillis();
        String configJson = pref.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject config = null;
        // A missing or empty stored string yields a new empty JSONObject rather than null.
        if (TextUtils.isEmpty(configJson)) {
            config = new JSONObject();
        } else {
            try {
                config = new JSONObject(configJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * configJson must be non-null, since toString on null throws NullPointerException; each save
     * replaces the previous value.
     */
    public void saveConfig(JSONObject configJson) {
        long startTime = System.currentTimeMillis();
        pref.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), configJson.toString());
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
