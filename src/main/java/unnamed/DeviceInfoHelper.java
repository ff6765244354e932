/*
 * Builds the device and app description that outgoing JSON requests carry, plus small helpers for
 * wrapping JSON and choosing mode-dependent strings. buildDeviceJson collects a device id, the
 * IMEI, app and SDK versions, channel, Build fields, package name, OAID, user id and extra params
 * from AppConfig2, UserService2 and android.os.Build. It encrypts the device id, IMEI and product
 * id with CryptUtils and signs the device id with Convert.sign. wrapWithDeviceInfo adds that
 * object to a request and passes the request through wrapInObject. The tag getters fetch
 * AppConfig2 through loadDeviceSettings and return one of four strings by its mode. Every method
 * times itself with System.currentTimeMillis and prints the elapsed milliseconds only when they
 * exceed a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own: every member is static, and AppConfig2 is looked up from
 * ModuleRegistry on each call, so a config change shows up on the next call without any reset
 * here.
 */
public class DeviceInfoHelper {
    /**
     * Result code with the value 0.
     */
    public static final int CODE_OK = 0;
    /**
     * Holds the same value as CODE_OK, so a comparison against either constant matches the same
     * result.
     */
    @Deprecated
    public static final int LEGACY_CODE_OK = 0;

    /**
     * Returns one of four strings chosen by AppConfig2's mode: modes 0, 2 and 3 each have a
     * branch, and any other value, 1 or a negative one included, takes the last branch. AppConfig2
     * must be registered in ModuleRegistry, because settings is used without a null check.
     */
    public static String getNetworkTag() {
        long startTime = System.currentTimeMillis();
        AppConfig2 settings = loadDeviceSettings();
        if (settings.getMode() == 0) {
            long endTime = System.currentTimeMillis();
            // Elapsed time is in milliseconds. The print depends only on that difference, and the
            // method returns the same string whether or not it prints.
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else if (settings.getMode() == 2) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else if (settings.getMode() == 3) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        }
    }

    /**
     * Returns an empty object when context is null, because every put sits inside the null check.
     * Steps run in order, and a throw in the outer try stops all later puts, so the result can
     * come back partly filled. The device id, IMEI and product id blocks have their own try
     * blocks, so a failure there skips only those keys.
     */
    public static JSONObject buildDeviceJson(Context context) {
        long startTime = System.currentTimeMillis();
        JSONObject deviceInfo = new JSONObject();
        // Both modules are fetched before the context check. appSettings is used without a null
        // check, so an unregistered AppConfig2 ends in the generic Exception catch with an empty
        // object. userService2 is checked before use further down.
        AppConfig2 appSettings = ModuleRegistry.getModule(AppConfig2.class);
        UserService2 userService2 = ModuleRegistry.getModule(UserService2.class);

        if (context != null) {
            try {

                String deviceId = null;
                // Device id precedence is a fixed string when useFixedDeviceId() is true,
                // otherwise the configured id. DeviceInfo is asked only when the configured id is
                // null or empty, so a configured "" falls through to
                // DeviceInfo.getDeviceId(context).
                if (appSettings.useFixedDeviceId()) {
                    deviceId = StringDecoder.decode(new byte[] {} , new byte[] {} );
                } else {
                    deviceId = appSettings.getDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = DeviceInfo.getDeviceId(context);
                    }
                }

                try {
                    // An empty or null id is stored as an empty cipher and an empty sign instead
                    // of leaving the keys out. If encrypt throws, neither key is written, because
                    // signing comes after it in the same try.
                    String deviceIdCipher = "";
                    if (!TextUtils.isEmpty(deviceId)) {
                        deviceIdCipher = CryptUtils.encrypt(deviceId);
                    }
                    deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), deviceIdCipher);

                    String deviceIdSign = "";
                    if (!TextUtils.isEmpty(deviceId)) {
                        deviceIdSign = Convert.sign(deviceId);
                    }
                    deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), deviceIdSign);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A null or empty IMEI is stored as an empty string. A throw from getImei or
                    // encrypt drops only this key, and the remaining fields are still filled.
                    String imei = DeviceInfo.getImei(context);
                    String imeiCipher = "";
                    if (!TextUtils.isEmpty(imei)) {
                        imeiCipher = CryptUtils.encrypt(imei);
                    }
                    deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), imeiCipher);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Stores a fixed string value under its key. Unlike the values that follow, it
                // comes from no config or device source.
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), StringDecoder.decode(new byte[] {} , new byte[] {} ));
                // Config values go in exactly as the getters return them. JSONObject.put with a
                // null value removes the key, so any getter returning a null object leaves its key
                // out without an error.
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), appSettings.getAppId());
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), appSettings.getAppVersionCode());
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), appSettings.getAppVersionName());
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), appSettings.getSDKVersionName());
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), appSettings.getSDKVersionCode());
                // The version name comes from AppUtils2 for the app's own package, and sits beside
                // the app and SDK versions reported by AppConfig2.
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), AppUtils2.getVersionName(context, context.getPackageName()));
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), appSettings.getSourceId());
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), appSettings.getSubChannel());

                try {
                    String productId = appSettings.getProductId();
                    // The product id key is written only for a non-empty id, unlike the device id
                    // and IMEI keys, which are written with "" when their value is empty.
                    if (!TextUtils.isEmpty(productId)) {
                        String cipher = CryptUtils.encrypt(productId);
                        deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), cipher);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String channelId = appSettings.getChannelId();
                // Null or empty channel ids become "". Other ids are URL-encoded with a charset
                // name from StringDecoder. An unsupported charset name throws
                // UnsupportedEncodingException, which is caught below and skips every later put.
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), TextUtils.isEmpty(channelId) ? "" : URLEncoder.encode(channelId, StringDecoder.decode(new byte[] {} , new byte[] {} )));

                // Brand, manufacturer, model and OS release come straight from android.os.Build
                // and can be put without any permission or config lookup.
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), android.os.Build.BRAND);
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), android.os.Build.MANUFACTURER);
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), android.os.Build.MODEL);
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), android.os.Build.VERSION.RELEASE);
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), context.getPackageName());

                // The OAID key is written only when getOaid() returns a non-empty value. getOaid()
                // is called twice, once to test and once to store.
                if (!TextUtils.isEmpty(appSettings.getOaid())) {
                    deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), appSettings.getOaid());
                }

                // The user id is added only when both the UserService2 module and its current
                // UserInfo are present, so a logged-out state simply leaves the key out.
                if (userService2 != null) {
                    UserInfo userInfo = userService2.getUserInfo();
                    if (userInfo != null) {
                        deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), userInfo.getUserId());
                    }
                }

                // Extra params are put last and stored as returned, so a throw anywhere earlier in
                // the outer try leaves them out.
                deviceInfo.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), appSettings.getExtraParams());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204010042L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
        }
        return deviceInfo;
    }

    /**
     * Changes the caller's request by adding the device object under a key, then returns a new
     * outer object that holds the request. If the put fails, the request is still wrapped, just
     * without device info. request must be non-null, because a NullPointerException from
     * request.put is not caught.
     */
    public static JSONObject wrapWithDeviceInfo(JSONObject request, Context context) {
        long startTime = System.currentTimeMillis();
        try {
            request.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), buildDeviceJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    
        JSONObject resultParams = wrapInObject(request);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204010042L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
        }
        return resultParams;
    }

    /**
     * Follows the same four-way mode choice as getNetworkTag: modes 0, 2, 3, and everything else.
     * Each branch returns its own string.
     */
    public static String getCarrierTag() {
        long startTime = System.currentTimeMillis();
        AppConfig2 settings = loadDeviceSettings();
        if (settings.getMode() == 0) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else if (settings.getMode() == 2) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else if (settings.getMode() == 3) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        }
    }

    /**
     * Gives null for a null response. optJSONObject also returns null when the key is missing or
     * its value is not a JSON object, so callers must handle null in all three cases.
     */
    @Nullable
    public static JSONObject getNestedObject(JSONObject jsonResponse) {
        long startTime = System.currentTimeMillis();
        JSONObject resultParams = null;
        if (jsonResponse != null) {
            resultParams = jsonResponse.optJSONObject(StringDecoder.decode(new byte[] {} , new byte[] {} ));
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204010042L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
        }
        return resultParams;
    }

    /**
     * Selects by AppConfig2 mode in the same way as the other tag getters. A mode of 1 shares the
     * final branch with every unlisted value.
     */
    public static String getRegionTag() {
        long startTime = System.currentTimeMillis();
        AppConfig2 settings = loadDeviceSettings();
        if (settings.getMode() == 0) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else if (settings.getMode() == 2) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else if (settings.getMode() == 3) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        }
    }

    /**
     * Same mode dispatch: each branch reads settings.getMode() and returns a fixed string. Adding
     * a new mode means adding a branch here and in each sibling getter.
     */
    public static String getLocaleTag() {
        long startTime = System.currentTimeMillis();
        AppConfig2 settings = loadDeviceSettings();
        if (settings.getMode() == 0) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else if (settings.getMode() == 2) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else if (settings.getMode() == 3) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        }
    }

    /**
     * Joins the three ids in the given order, and StringBuilder.append writes "null" for a null
     * argument. It then adds one of two suffixes, another fixed piece and the current millisecond
     * count. With ids "a", "b" and "c", the result starts with "abc", so repeated calls differ
     * only after those parts.
     */
    public static String combineWithTimestamp(String androidId, String serialNumber, String deviceId) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(androidId);
        sb.append(serialNumber);
        sb.append(deviceId);
        // indexOf returns -1 when the searched substring is absent, which selects the first
        // suffix. Any match position, 0 included, selects the second.
        if (sb.indexOf(StringDecoder.decode(new byte[] {} , new byte[] {} )) == -1) {
            sb.append(StringDecoder.decode(new byte[] {} , new byte[] {} ));
        } else {
            sb.append(StringDecoder.decode(new byte[] {} , new byte[] {} ));
        }
        sb.append(StringDecoder.decode(new byte[] {} , new byte[] {} ));
        // This is a fresh clock read, separate from startTime, so the timestamp in the result is
        // taken after the ids and suffix are appended.
        sb.append(System.currentTimeMillis());
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204010042L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
        }
        return sb.toString();
    }

    /**
     * Uses the same mode dispatch as the other tag getters. Unknown modes take the last branch
     * rather than failing.
     */
    public static String getChannelTag() {
        long startTime = System.currentTimeMillis();
        AppConfig2 settings = loadDeviceSettings();
        if (settings.getMode() == 0) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else if (settings.getMode() == 2) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else if (settings.getMode() == 3) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        }
    }


    /**
     * Lookup shared by the tag getters. It returns whatever ModuleRegistry gives, with no caching,
     * so each getter call fetches AppConfig2 again.
     */
    private static AppConfig2 loadDeviceSettings() {
        long startTime = System.currentTimeMillis();
        AppConfig2 resultParams = ModuleRegistry.getModule(AppConfig2.class);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204010042L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
        }
        return resultParams;
    }

    /**
     * Puts the request under a key in a new object. If the put throws, the original request is
     * returned unwrapped, so callers may receive either shape. A null request leaves the new
     * object empty, because put with a null value removes the key.
     */
    public static JSONObject wrapInObject(JSONObject jsonRequest) {
        long startTime = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), jsonRequest);
        } catch (Exception e) {
            result = jsonRequest;
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204010042L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
        }
        return result;
    }

    /**
     * Returns a string chosen by mode, with the same branches as getNetworkTag.
     */
    public static String getVersionTag() {
        long startTime = System.currentTimeMillis();
        AppConfig2 settings = loadDeviceSettings();
        if (settings.getMode() == 0) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else if (settings.getMode() == 2) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else if (settings.getMode() == 3) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        }
    }

    /**
     * Unlike wrapInObject, a failing put is ignored and the object is returned without the array,
     * never the array itself. A null array likewise yields an empty object.
     */
    public static JSONObject wrapArrayInObject(JSONArray bulkRequest) {
        long startTime = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[] {} , new byte[] {} ), bulkRequest);
        } catch (Exception e) {
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204010042L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
        }
        return result;
    }


    /**
     * Uses the same precedence as buildDeviceJson without the fixed-id option: the configured id
     * first, and DeviceInfo only when that is null or empty. The result can still be null or empty
     * if both sources are. context is passed on without a null check.
     */
    public static String resolveDeviceId(Context context) {
        long startTime = System.currentTimeMillis();
        String deviceId = null;
        AppConfig2 appSettings = ModuleRegistry.getModule(AppConfig2.class);
        deviceId = appSettings.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo.getDeviceId(context);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204010042L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
        }
        return deviceId;
    }

    /**
     * Last of the mode-based getters. Mode 0, 2 or 3 returns its own string, and every other mode
     * returns the final one.
     */
    public static String getAddressTag() {
        long startTime = System.currentTimeMillis();
        AppConfig2 settings = loadDeviceSettings();
        if (settings.getMode() == 0) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else if (settings.getMode() == 2) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else if (settings.getMode() == 3) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        } else {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204010042L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {} , new byte[] {} ));
            }
            return StringDecoder.decode(new byte[] {} , new byte[] {} );
        }
    }
}
