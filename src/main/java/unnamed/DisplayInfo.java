/*
 * Builds a JSON object from a Resources object: the screen's pixel width and height, its density
 * scale and its density dpi. One shared instance does this and keeps no state of its own.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/** The screen's metrics as DeviceInfoBuilder puts them in the device JSON. */
public class DisplayInfo {
    private static final DisplayInfo INSTANCE = new DisplayInfo();

    public static DisplayInfo getInstance() {
        return INSTANCE;
    }

    public JSONObject getScreenInfo(Resources resources) {
        JSONObject info = new JSONObject();
        // A null Resources gives an empty object instead of null, so the caller always gets an
        // object back.
        if (resources == null) return info;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        try {
            info.put("width", metrics.widthPixels);
            info.put("height", metrics.heightPixels);
            info.put("density", metrics.density);
            info.put("densityDpi", metrics.densityDpi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
