/*
 * This file builds analytics events as a name plus a JSONObject of parameters and hands them to
 * one of two senders. `newBuilder` creates an EventBuilder whose constructor first fills in device
 * fields through ReportFields. Callers then chain `put`, `withSceneConfig` and
 * `withContentConfig`, and finish with `send` or `sendViaChannel`. `send` passes through `report`
 * and `dispatch` to a DataUploader that is created on first use and shared by every later event.
 * `sendViaChannel` skips that path and goes to AdReporter for the SDK's app context. Both senders
 * log the event first when debug logging is on.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter {

  /**
   * This stays null until the first `dispatch`, then holds the one DataUploader reused for all
   * events.
   */
  private static DataUploader eventSender;
  private static final String LOG_TAG = StringCipher.decrypt(new byte[]{}, new byte[]{});

  public static EventBuilder newBuilder(String eventName) {
    long l = System.currentTimeMillis();
    EventBuilder eventBuilder = new EventBuilder(eventName);
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204015328L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
    return eventBuilder;
  }

  /**
   * The null check runs both outside and inside the class lock, so only one thread calls
   * `getInstance()` when several race on first use. Later calls skip the lock entirely.
   */
  private static void dispatch(String eventName, JSONObject data) {
    long l = System.currentTimeMillis();
    if (eventSender == null) {
      synchronized (EventReporter.class) {
        try {
          if (eventSender == null) {
            eventSender = DataUploader.getInstance();
          }
        } catch (Throwable e) {
          long l2 = System.currentTimeMillis() - l;
          if(l2 > 1716204015328L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
          // A failing `getInstance()` is rethrown and leaves `eventSender` null, so the next
          // `dispatch` tries to create it again.
          throw e;
        }
      }
    }
    eventSender.trackWithData(eventName, data);
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204015328L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
  }

  /**
   * This is the public entry point for sending a ready-made JSONObject; `EventBuilder.send` uses
   * it too.
   */
  public static void report(String what, JSONObject json) {
    long l = System.currentTimeMillis();
    dispatch(what, json);
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204015328L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
  }

  public static class EventBuilder {

    private final String eventName;
    /**
     * Filled by the constructor, `put` and the ReportFields helpers, then handed to whichever
     * sender is chosen.
     */
    private final JSONObject params;

    public EventBuilder(String eventName) {
      this.eventName = eventName;
      this.params = new JSONObject();
      // Device fields go in before any caller field. A later `put` with the same key replaces the
      // value, because `JSONObject.put` overwrites.
      ReportFields.addDeviceInfo(this);
    }

    public void send() {
      long l = System.currentTimeMillis();
      // The debug message is only built when debug logging is enabled, so normal sends pay no
      // string cost.
      if (LogUtil.isDebugEnabled()) {
        final String message = StringCipher.decrypt(new byte[]{}, new byte[]{}) + eventName
                + StringCipher.decrypt(new byte[]{}, new byte[]{})
                + params.toString() + StringCipher.decrypt(new byte[]{}, new byte[]{});
        LogUtil.logDebugWithTag(StringCipher.decrypt(new byte[]{}, new byte[]{}), JsonHelper.formatJson(message));
      }
      EventReporter.report(eventName, params);
      long l2 = System.currentTimeMillis() - l;
      if(l2 > 1716204015328L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
    }

    public EventBuilder withSceneConfig(@Nullable SceneConfig sceneConfig) {
      long l = System.currentTimeMillis();
      // A null scene config leaves the builder unchanged, so calls can be chained without a null
      // check.
      if (sceneConfig == null) {
        long l2 = System.currentTimeMillis() - l;
        if(l2 > 1716204015328L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
        return this;
      }
      ReportFields.addSceneConfig(this, sceneConfig);
      long l2 = System.currentTimeMillis() - l;
      if(l2 > 1716204015328L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
      return this;
    }

    public void sendViaChannel() {
      long l = System.currentTimeMillis();
      if (LogUtil.isDebugEnabled()) {
        final String message = StringCipher.decrypt(new byte[]{}, new byte[]{}) + eventName
                + StringCipher.decrypt(new byte[]{}, new byte[]{})
                + params.toString() + StringCipher.decrypt(new byte[]{}, new byte[]{});
        LogUtil.logDebugWithTag(StringCipher.decrypt(new byte[]{}, new byte[]{}), JsonHelper.formatJson(message));
      }
      // Events sent this way go to AdReporter and never pass through `report` or the shared
      // DataUploader.
      AdReporter.getInstance(SdkCore.getAppContext()).sendEvent(eventName, params);
      long l2 = System.currentTimeMillis() - l;
      if(l2 > 1716204015328L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
    }

    public EventBuilder put(@NonNull String key, @Nullable Object value) {
      long l = System.currentTimeMillis();
      // An empty or null key, or a null value, is dropped without error. For example,
      // `put("count", 3)` adds a field, while `put("count", null)` changes nothing.
      if (TextUtils.isEmpty(key) || value == null) {
        long l2 = System.currentTimeMillis() - l;
        if(l2 > 1716204015328L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
        return this;
      }
      try {
        params.put(key, value);
      } catch (JSONException e) {
        LogUtil.reportException(e);
      }
      long l2 = System.currentTimeMillis() - l;
      if(l2 > 1716204015328L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
      return this;
    }

    public EventBuilder withContentConfig(@Nullable ContentConfig contentConfig) {
      long l = System.currentTimeMillis();
      // A null content config is skipped in the same way as a null scene config.
      if (contentConfig == null) {
        long l2 = System.currentTimeMillis() - l;
        if(l2 > 1716204015328L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
        return this;
      }
      ReportFields.addContentConfig(this, contentConfig);
      long l2 = System.currentTimeMillis() - l;
      if(l2 > 1716204015328L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
      return this;
    }
  }
}
