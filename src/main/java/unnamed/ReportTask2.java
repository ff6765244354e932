/*
 * Sends device reports and events to a remote API. reportDeviceInfo builds a JSON body of install
 * time, user agent, channel, optional location, device setting flags and the selected API URL. It
 * then starts a remote config load that collects cached URLs into a shared set and requests a
 * token. The token callback hands everything to postReport, which adds the token and URL list,
 * sends the request and calls saveSyncTime. saveSyncTime keeps the last reported install time in
 * lastSyncTime and in preferences, so its tracking event fires only when that time changes;
 * reportEvent sends a single summary string and tracks it separately.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportTask2 extends ApiClient {
    /**
     * Install time from the last report, loaded from prefs in the constructor and rewritten only
     * by saveSyncTime.
     */
    private long lastSyncTime;
    private PreferenceStore prefs;

    public ReportTask2(Context context) {
        super(context);
        // Preferences are opened on the SDK's application context, not on the context passed in.
        prefs = new PreferenceStore(SdkCore.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastSyncTime = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getFunName() {
        final long startAt = System.currentTimeMillis();
        final String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long finishAt = System.currentTimeMillis();
        if (finishAt - startAt > 1716204009440L) {
            System.out.println((finishAt - startAt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getUrl(String URL) {
        final long startAt = System.currentTimeMillis();
        // The request URL is built by DeviceInfoHelper.combineWithTimestamp from the locale tag,
        // this class's function name and the given path; reportDeviceInfo and reportEvent both go
        // through here.
        final String ret = DeviceInfoHelper.combineWithTimestamp(DeviceInfoHelper.getLocaleTag(), getFunName(), URL);
        long finishAt = System.currentTimeMillis();
        if (finishAt - startAt > 1716204009440L) {
            System.out.println((finishAt - startAt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void reportDeviceInfo(Callbacks.SuccessCallback<JSONObject> listener,
                                 Callbacks.ErrorListener errorListener) {
        final long startAt = System.currentTimeMillis();
        // Computed before the try so the token callback below can capture it.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            // Kept in a local because postReport needs it again to decide whether saveSyncTime
            // records it.
            long firstInstallTime = DeviceInfo.getFirstInstallTime(mContext);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstInstallTime);
            String ua = DeviceInfo.getUserAgent();
            String channel = DeviceInfo.getChannel();
            // User agent and channel are added URL-encoded and only when non-empty, so the body
            // may lack either key.
            if (!TextUtils.isEmpty(ua)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(ua));
            }
            if (!TextUtils.isEmpty(channel)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(channel));
            }
            // Location is sent only when the app config allows it and DeviceInfo returns a value;
            // elements 0 and 1 go under separate keys.
            if (SdkCore.getAppConfig().isLocationAllowed()) {
                double[] location = DeviceInfo.getLocation(mContext);
                if (location != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location[0]);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location[1]);
                }
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isAdbEnabled(mContext));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isDevelopmentEnabled(mContext));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils3.hasNetworkInterface());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSimCardReady());
            // The selected API URL goes in as a one-element array; when it is empty the key is
            // left out.
            String apiUrlFromRequest = RemoteConfigManager.getInstance().getSelectedUrl();
            if (!TextUtils.isEmpty(apiUrlFromRequest)) {
                JSONArray array = new JSONArray();
                array.put(apiUrlFromRequest);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // Filled only inside the config listener, and nothing here makes the token callback
            // wait for that listener, so the set may still be empty when postReport copies it.
            final Set<String> urlSet = new HashSet<>();
            RemoteConfigManager.getInstance().loadConfig(mContext, new RemoteConfigManager.OnConfigReteiveListener() {
                @Override
                public void onCompleted(RemoteConfigManager.Config iConfig) {
                    final long startAt = System.currentTimeMillis();
                    urlSet.addAll(RemoteConfigManager.getInstance().getCachedUrls());
                    long finishAt = System.currentTimeMillis();
                    if (finishAt - startAt > 1716204009440L) {
                        System.out.println((finishAt - startAt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // No request is sent until this callback runs, and the caller's listeners reach the
            // request only through it.
            BlackBoxManager.requestToken(new BlackBoxManager.ResultCallback() {
                @Override
                public void onResult(String token) {
                    postReport(jsonObject, urlSet, url, listener, errorListener, firstInstallTime, token);
                }
            });
        } catch (Exception e) {
            // An exception while building the body is only printed; no request is sent and neither
            // listener is called.
            e.printStackTrace();
        }
        long finishAt = System.currentTimeMillis();
        if (finishAt - startAt > 1716204009440L) {
            System.out.println((finishAt - startAt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void postReport(final JSONObject jsonObject,
                            Set<String> urlSet,
                            String reportUrl,
                            Callbacks.SuccessCallback<JSONObject> listener,
                            Callbacks.ErrorListener errorListener,
                            final long firstInstallTime,
                            String blackbox) {
        final long startAt = System.currentTimeMillis();
        try {
            // An empty or null token is left out of the body rather than sent as an empty value.
            if (!TextUtils.isEmpty(blackbox)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), blackbox);
            }
            //附带上本地的url
            JSONArray jsonArray = new JSONArray();
            // The array is written by explicit index in HashSet iteration order, which carries no
            // meaning; an empty set still adds an empty array.
            int i = 0;
            for (Iterator<String> it = urlSet.iterator(); it.hasNext();) {
                String url = it.next();
                jsonArray.put(i, url);
                i++;
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The full body is logged only in debug mode.
        if (SdkCore.isDebugMode()) {
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
        }
        final JsonApiRequest request = JsonApiRequest.newBuilder(mContext)
                .setUrl(reportUrl)
                .setBody(jsonObject)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build();
        // saveSyncTime runs right after send is called, not from the success listener, so
        // recording the install time does not depend on the response.
        request.send();
        saveSyncTime(firstInstallTime);
        long finishAt = System.currentTimeMillis();
        if (finishAt - startAt > 1716204009440L) {
            System.out.println((finishAt - startAt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveSyncTime(long firstInstallTime) {
        final long startAt = System.currentTimeMillis();
        // Example: with 1000 stored, a report carrying 1000 changes nothing, while 2000 updates
        // the field and prefs and tracks one event; repeated reports with the same install time
        // track nothing more.
        if (firstInstallTime != lastSyncTime) {
            lastSyncTime = firstInstallTime;
            prefs.storeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), firstInstallTime);

            JSONObject trackData = new JSONObject();
            try {
                trackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getAppId());
                // lastSyncTime equals firstInstallTime here because it was updated just above.
                trackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateFormatUtils.formatMillis(lastSyncTime, null));
                // A JSON error drops only the tracking event; the stored time has already been
                // updated.
                DataUploader.getInstance().trackWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), trackData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long finishAt = System.currentTimeMillis();
        if (finishAt - startAt > 1716204009440L) {
            System.out.println((finishAt - startAt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 发送事件*/
    public void reportEvent(String summary) {
        final long startAt = System.currentTimeMillis();
        // Same URL building as reportDeviceInfo, with a different path.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), summary);
            // Logged without the debug-mode check that postReport applies.
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + summary);
            // No listeners are set, so the response is never passed back to the caller.
            JsonApiRequest request = JsonApiRequest.newBuilder(mContext)
                    .setUrl(url)
                    .setBody(jsonObject)
                    .setMethod(1)
                    .build();
            request.send();

            // Tracking runs after send is called and has its own catch, so a tracking failure
            // leaves the sent request unaffected.
            JSONObject trackData = new JSONObject();
            try {
                trackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getAppId());
                trackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), summary);
                DataUploader.getInstance().trackWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), trackData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long finishAt = System.currentTimeMillis();
        if (finishAt - startAt > 1716204009440L) {
            System.out.println((finishAt - startAt) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
