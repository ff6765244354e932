/*
 * Builds small JSON payloads from integer values and an optional token, then hands each one to
 * SdkCore.trackEvent under an event name produced by StringDecoder.decode. Each static report
 * method runs in the same order: build the JSONObject, send it, then measure how long that took
 * and print it only past a fixed threshold. The nested interfaces hold key strings from
 * StringDecoder.decode and plain integer codes. The report methods build their keys inline and do
 * not read these interfaces.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报类
 */
public class EventReporter7 {

    /**
     * secondValue is put before firstValue. JSONObject.put replaces the value of a key that is
     * already present, so if both decoded keys are equal, only firstValue remains in the payload.
     */
    public static void reportValuePair(int firstValue, int secondValue) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extraParams = new JSONObject();
        try {
            extraParams.put(StringDecoder.decode(new byte[0], new byte[0]), secondValue);
            extraParams.put(StringDecoder.decode(new byte[0], new byte[0]), firstValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkCore.trackEvent(StringDecoder.decode(new byte[0], new byte[0]), extraParams);
        long currentTimeMillis2 = System.currentTimeMillis();
        // Elapsed covers building the payload and the trackEvent call. The diagnostic line prints
        // only above the threshold, so an elapsed time of 3 ms prints nothing.
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009517L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
    }


    /**
     * Same order as reportValuePair: put secondValue, then firstValue, then make one trackEvent
     * call.
     */
    public static void reportOtherValuePair(int firstValue, int secondValue) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extraParams = new JSONObject();
        try {
            extraParams.put(StringDecoder.decode(new byte[0], new byte[0]), secondValue);
            extraParams.put(StringDecoder.decode(new byte[0], new byte[0]), firstValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkCore.trackEvent(StringDecoder.decode(new byte[0], new byte[0]), extraParams);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009517L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
    }


    /**
     * 上报数值，令牌非空时一并附带
     */
    public static void reportEventWithToken(int value) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extraParams = new JSONObject();
        try {
            extraParams.put(StringDecoder.decode(new byte[0], new byte[0]), value);
            // The token is read from SdkCore.getAppConfig() twice, once for this check and once as
            // the value. TextUtils.isEmpty treats null and zero length alike, so in both cases the
            // key is left out.
            if (!TextUtils.isEmpty(SdkCore.getAppConfig().getToken())) {
                extraParams.put(StringDecoder.decode(new byte[0], new byte[0]), SdkCore.getAppConfig().getToken());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkCore.trackEvent(StringDecoder.decode(new byte[0], new byte[0]), extraParams);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009517L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
    }

    /**
     * The keys are produced by StringDecoder.decode once, when the interface is first initialized,
     * and are shared as constants.
     */
    public interface ExtraKeys {
        String firstKey = StringDecoder.decode(new byte[0], new byte[0]);
        String secondKey = StringDecoder.decode(new byte[0], new byte[0]);
    }
    public interface ParamKeys {
        String firstKey = StringDecoder.decode(new byte[0], new byte[0]);
        String secondKey = StringDecoder.decode(new byte[0], new byte[0]);
        String thirdKey = StringDecoder.decode(new byte[0], new byte[0]);
        String fourthKey = StringDecoder.decode(new byte[0], new byte[0]);
    }

    /**
     * Option codes are 1 and 2.
     */
    public interface Option {
        int optionOne = 1;
        int optionTwo = 2;
    }

    /**
     * State codes run from 1 to 4, each matching its position.
     */
    public interface State {
        int stateOne = 1;
        int stateTwo = 2;
        int stateThree = 3;
        int stateFour = 4;
    }

    /**
     * ErrorCode reuses the stateOne to stateSix names, with values 1 to 6 in that order.
     */
    public interface ErrorCode {
        int stateOne = 1;
        int stateTwo = 2;
        int stateThree = 3;
        int stateFour = 4;
        int stateFive = 5;
        int stateSix = 6;
    }


}
