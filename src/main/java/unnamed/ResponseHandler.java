/*
 * Handles a successful config response: it parses the JSON into an AdFailure, reports a config
 * event from it, then loads remote config and passes the loaded string to applyDeviceInfo.
 * applyDeviceInfo either applies cached config at once or, when a login user-id source exists,
 * waits for its checkEnabled answer, which comes back through DeviceInfoCallback and is posted on
 * as a DeviceInfoRunnable.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResponseHandler implements Callbacks.SuccessListener {

    public final ConfigManager manager;

    public ResponseHandler(ConfigManager manager) {
        this.manager = manager;
    }

    private void applyDeviceInfo(AdFailure info, String ad) {
        final long startTime = System.currentTimeMillis();
        // A null or empty ad leaves deviceInfoReady as parsed; a non-empty one forces it to true,
        // never to false.
        if (!TextUtils.isEmpty(ad)) {
            info.deviceInfoReady = true;
        }

        if (SdkCore.getAppConfig().getUserIdFromLogin() != null) {
            SdkCore.getAppConfig().getUserIdFromLogin().checkEnabled(info, new DeviceInfoCallback(this, info));
        } else {
            // Without a login source the config is applied straight away with null in place of a
            // true or false answer.
            ConfigManager.applyCachedConfigFor(manager, info, null);
        }

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009433L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void handleResponse(JSONObject response) {
        final long startTime = System.currentTimeMillis();
        LogHelper.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        AdFailure message = ConfigParser.parseExtConfig(response);
        // Status is fixed at 200 regardless of the parsed content.
        message.statusCode = 200;

        // These values are read before loadConfig, so the reported event carries the parsed values
        // and not the later deviceInfoReady change.
        String string = message.message;
        boolean bad = message.deviceInfoReady;
        int rq = message.retryDelay;

        boolean ability = message.fromCache;


        ConfigManager.reportConfigEventFor(manager, StringDecoder.decode(new byte[]{}, new byte[]{}), string, bad, rq, ability);
        // The lambda captures message, so applyDeviceInfo updates the same object that was just
        // reported.
        RemoteConfigManager.getInstance().loadConfig(SdkCore.getAppContext().getApplicationContext(), (Ad) -> applyDeviceInfo(message, Ad));
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009433L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onSuccess(Object object) {
        final long startTime = System.currentTimeMillis();
        // The cast throws ClassCastException if the success value is not a JSONObject.
        handleResponse((JSONObject) object);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009433L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
