package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page exposure and permission-page state for the analytics events: which page is on screen, whether storage and
 * phone-state permission are granted, and whether the permission page's result was reported.
 */
public final class PageExposureReporter {
    private static volatile String currentPage = "";
    private static volatile boolean storageGranted;
    private static volatile boolean phoneStateGranted;
    private static volatile boolean finishReported;

    private PageExposureReporter() {
    }

    public static String getCurrentPage() {
        return currentPage;
    }

    public static void setStorageGranted(boolean granted) {
        storageGranted = granted;
    }

    public static void setPhoneStateGranted(boolean granted) {
        phoneStateGranted = granted;
    }

    public static void setFinishReported(boolean reported) {
        finishReported = reported;
    }

    /** The permission page was shown (storage). */
    public static void reportPermissionShown() {
        track("permission_page", "storage");
    }

    /** The permission page asked for phone state too. */
    public static void reportPhoneStateShown() {
        track("permission_page", "phone_state");
    }

    /** The home page was shown. */
    public static void reportPageExposure() {
        track("home", null);
    }

    /** The home page (B variant) was shown. */
    public static void reportExposure() {
        track("home_b", null);
    }

    private static void track(String page, String detail) {
        currentPage = page;
        JSONObject properties = new JSONObject();
        try {
            properties.put("page", page);
            if (detail != null) {
                properties.put("detail", detail);
            }
            properties.put("storage_granted", storageGranted);
            properties.put("phone_state_granted", phoneStateGranted);
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("page_exposure", properties);
    }
}
