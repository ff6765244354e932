/* Stand-in for the SensorsData SDK's log (see SensorsDataAPI). */
package com.sensorsdata.analytics.android.sdk;

public class SALog {
    public static void printStackTrace(Exception e) {
        e.printStackTrace();
    }
}
