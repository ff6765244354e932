/* Stand-in for the SensorsData SDK's start options (see SensorsDataAPI). */
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    public int autoTrackEventType;
    public boolean logEnabled;
    public boolean dataCollectEnabled = true;

    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions setAutoTrackEventType(int type) {
        autoTrackEventType = type;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        dataCollectEnabled = false;
        return this;
    }
}
