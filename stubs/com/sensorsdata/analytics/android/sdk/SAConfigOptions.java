/* Stand-in for the SensorsData SDK's start options (see SensorsDataAPI). */
package com.sensorsdata.analytics.android.sdk;

/**
 * Keeps only the collect flag; other given settings are ignored.
 */
public class SAConfigOptions {
    public boolean dataCollectEnabled = true;

    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions setAutoTrackEventType(int type) {
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        dataCollectEnabled = false;
        return this;
    }
}
