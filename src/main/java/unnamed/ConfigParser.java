/*
 * Turns org.json input into ad configuration models: parseConfig fills an AdSlotConfig,
 * parseExtConfig fills a ServerResponse, and parseListConfig builds a ConfigPayload from a raw
 * JSON string. The shared fields go through fillConfig, which passes the nested switch object to
 * parseSwitchConfig and string arrays to parseStringList, so ServerResponse reuses the same base
 * parsing before adding its own fields. Missing keys fall back to the opt* defaults rather than
 * throwing. In debug mode each public parser logs its result serialized with fastjson, and every
 * method ends by printing its elapsed time only when that exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {

    // Copies the shared fields into the config; a null json leaves it unchanged.
    private static void fillConfig(AdSlotConfig config, JSONObject json) {
        long startTime = System.currentTimeMillis();
        if (json == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            // Prints the elapsed time only above a fixed threshold; the same check closes each
            // method in this class, early returns included.
            if (elapsed > 1716204009425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
            }
            return;
        }

        // optString gives an empty string, not null, when the key is absent.
        config.name = json.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Absent keys take these defaults: defaultEnabled true, maxCount 0, weight 1, autoLoad and
        // hidden false, timeoutMillis 0.
        config.defaultEnabled = json.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        config.maxCount = json.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        config.weight = json.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        // Null when the nested object is absent, because parseSwitchConfig returns null for a null
        // input.
        config.config = parseSwitchConfig(json.optJSONObject(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        config.autoLoad = json.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
        config.title = json.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        config.hidden = json.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
        // Never null: parseStringList always returns a new list, empty when the array is missing.
        config.tags = parseStringList(json.optJSONArray(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        config.timeoutMillis = json.optLong(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * Returns a new ServerResponse even for null json, left at its field defaults; base fields are
     * filled first, then the extension fields.
     */
    public static ServerResponse parseExtConfig(JSONObject json) {
        long startTime = System.currentTimeMillis();
        ServerResponse config = new ServerResponse();
        if (json != null) {
        // Passing a ServerResponse where fillConfig takes an AdSlotConfig means ServerResponse
        // extends AdSlotConfig, so the shared fields are parsed in one place.
        fillConfig(config, json);
        config.extFlag = json.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
        config.extName = json.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        config.extTitle = json.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        config.extType = json.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        config.extValue = json.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        config.extEnabled = json.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
        config.extShown = json.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
        // Only overwritten when the key is present, so the default survives otherwise.
        if (json.has(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            config.extTime = json.optLong(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);
        }
        config.extActive = json.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
        config.extKey = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        config.extText = json.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Like tags, extItems is an empty list rather than null when the array is missing.
        config.extItems = parseStringList(json.optJSONArray(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        config.extSource = json.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        config.extData = json.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }

        // The whole config is serialized only in debug mode, which keeps that cost out of normal
        // runs.
        if (SdkCore.isDebugMode()) {
            LogHelper.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + JSON.toJSONString(config));
        }


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009426L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return config;
    }

    /**
     * Reads the enabled flag and interval of a nested object. It returns null, not a default
     * strategy, when the object is missing, so callers must null-check the config field.
     */
    private static AdStrategy parseSwitchConfig(JSONObject jSONObject) {
        long startTime = System.currentTimeMillis();
        if (jSONObject == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
            }
            return null;
        }
        AdStrategy adStrategy = new AdStrategy();
        adStrategy.enabled = jSONObject.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
        // interval defaults to 0 and enabled to false when their keys are absent.
        adStrategy.interval = jSONObject.optLong(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return adStrategy;
    }

    /**
     * Unlike parseExtConfig, this always calls fillConfig. For null input, fillConfig's own null
     * check leaves the new AdSlotConfig at its defaults.
     */
    public static AdSlotConfig parseConfig(JSONObject jSONObject) {
        long startTime = System.currentTimeMillis();
        AdSlotConfig adSlotConfig = new AdSlotConfig();
        fillConfig(adSlotConfig, jSONObject);

        if (SdkCore.isDebugMode()) {
            LogHelper.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + JSON.toJSONString(adSlotConfig));
        }


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return adSlotConfig;
    }

    /**
     * Copies the non-empty string values of an array into a new ArrayList; a null or empty array
     * gives an empty list.
     */
    private static List<String> parseStringList(JSONArray jSONArray) {
        long startTime = System.currentTimeMillis();
        List<String> arrayList = new ArrayList<>();
        if (jSONArray != null && jSONArray.length() > 0) {
            for (int i = 0; i < jSONArray.length(); i++) {
                String optString = jSONArray.optString(i);
                // Empty entries are dropped, so ["a", "", "b"] yields [a, b]; list positions
                // therefore need not match array indices.
                if (!TextUtils.isEmpty(optString)) {
                    arrayList.add(optString);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009426L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return arrayList;
    }


    /**
     * Parses a raw JSON string into three string lists. It returns null only for a null or empty
     * string, and otherwise returns a payload even when the JSON is malformed.
     */
    public static ConfigPayload parseListConfig(String str) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(str)) {
            long timeMillis = System.currentTimeMillis() - startTime;
            if (timeMillis > 1716204009425L) {
                System.out.println(timeMillis + StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
            }
            return null;
        }
        ConfigPayload arrayConfigModel = new ConfigPayload();
        try {
            JSONObject jSONObject = new JSONObject(str);
            arrayConfigModel.primaryList = parseStringList(jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            arrayConfigModel.secondaryList = parseStringList(jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            arrayConfigModel.extraList = parseStringList(jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (SdkCore.isDebugMode()) {
            LogHelper.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + JSON.toJSONString(arrayConfigModel));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return arrayConfigModel;
    }
}
