package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Where StatsSender hands tracked events (the host's provider class from AppConfig2, else EventReporter8).
 */
public interface AdProvider2 {
    void report(Context context, String event, JSONObject info);
}
