/*
 * requestIds starts the SDK and reports through IdCallback: success when the listener yields a
 * non-empty id, or else the init return code as a failure right after init, unless the id already
 * arrived or init said the result comes later.
 */
package com.talratra.guang.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;

/** Reads the device's OAID through the MSA SDK and hands it to the callback, or the SDK's code on failure. */
public class MiitHelper {

    public interface IdCallback {
        void onIdSuccess(@NonNull String oaid);

        void onIdFailure(int errorCode);
    }

    private final IdCallback callback;

    public MiitHelper(IdCallback callback) {
        this.callback = callback;
    }

    public void requestIds(Context context) {
        // Arrays so the lambda can change them; the listener may run inside InitSdk, before
        // delayed is set.
        final boolean[] answered = {false};
        final boolean[] delayed = {false};
        int code;
        try {
            code = MdidSdkHelper.InitSdk(context, false, (supported, supplier) -> {
                String oaid = supported && supplier != null ? supplier.getOAID() : null;
                if (!TextUtils.isEmpty(oaid)) {
                    answered[0] = true;
                    callback.onIdSuccess(oaid);
                } else if (delayed[0]) {
                    callback.onIdFailure(ErrorCode.INIT_ERROR_RESULT_DELAY);
                }
            });
        } catch (Throwable e) {
            // Any Throwable from init is reported below as failure code -1.
            code = -1;
        }
        delayed[0] = code == ErrorCode.INIT_ERROR_RESULT_DELAY;
        if (!answered[0] && !delayed[0]) {
            callback.onIdFailure(code);
        }
    }
}
