/*
 * Builds a debug-settings model with five entries for the drama feature, and stores the values
 * behind them. Each setting is a string in the MediaStoreSettings singleton, written through the
 * public setters and read back by the getters, so an entry's defaultValue always shows the latest
 * stored value. One button loads the drama list from the drama provider, turns each drama into a
 * JSON object and posts the whole array through DramaNetModel. A static loading dialog stays on
 * screen until that request answers. The last entry turns typed text into a token and posts it to
 * a URL chosen by app flavor; on success it stores the token as device number, clears preferences
 * and restarts the process.
 */
package com.syvetor.drama.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.model.DramaNetModel;
import com.umeng.analytics.MobclickAgent;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;
import unnamed.MainThreadRunner;
import unnamed.CodeUtils;
import unnamed.MediaStoreSettings;
import unnamed.AppHelper;
import unnamed.DramaInfo2;
import unnamed.SharedPrefsHelper;
import unnamed.ProviderConstants;
import unnamed.ToastUtils2;
import unnamed.JsonHttpClient;
import unnamed.DeviceInfoBuilder;
import unnamed.Callbacks;

/**
 * 短剧debug页面
 */
public class DramaDebug {

    private static final String ecpmKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String floatWindowUrlKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String switchKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String deviceNumberKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Shared by every click of the upload button. It is created on the first click with that
     * click's context and reused afterwards, so later clicks show a dialog bound to the first
     * context.
     */
    private static LoadingV2Dialog loadingDialog;

    /**
     * Stores the raw string with no check. getEcpm returns it unchanged, or "" when nothing has
     * been stored.
     */
    private static void saveEcpm(String value) {
        MediaStoreSettings.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String getEcpm() {
        return MediaStoreSettings.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case, so any other stored
     * text, or the decoded default, reads as off.
     */
    public static boolean isSwitchOn() {
        return Boolean.parseBoolean(MediaStoreSettings.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * The public setters only delegate to the private save methods, so the persistence logic lives
     * in one place.
     */
    public static void setEcpm(String value) {
        saveEcpm(value);
    }

    public static void setFloatWindowUrl(String value) {
        saveFloatWindowUrl(value);
    }

    public static void setDeviceNumber(String value) {
        saveDeviceNumber(value);
    }

    private static void saveFloatWindowUrl(String value) {
        MediaStoreSettings.getInstance().putValue(StringDecoder.decode(new byte[]{},
                new byte[]{}), value);
    }

    /**
     * Returns its argument, so a caller can assign the dialog and use it in one expression.
     * Passing null clears the shared dialog, and the next upload click then builds a new one.
     */
    public static LoadingV2Dialog setLoadingDialog(LoadingV2Dialog dialog) {
        DramaDebug.loadingDialog = dialog;
        return dialog;
    }

    private static void saveSwitch(String value) {
        MediaStoreSettings.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String getFloatWindowUrl() {
        return MediaStoreSettings.getInstance().getValue(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
    }

    public static LoadingV2Dialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * Besides storing the value, pushes the number to the device provider, calls clearOaidCache
     * and reapplies any saved state, so the rest of the app picks up the change.
     */
    private static void saveDeviceNumber(String value) {
        MediaStoreSettings.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // Both empty input and one decoded reserved value become "", so the provider gets an empty
        // device number instead of that value.
        String deviceNumber = TextUtils.isEmpty(value) || StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(value) ? "" : value;
        ComponentManager.Companion companion = ComponentManager.Companion;
        companion.getInstance().getDeviceProvider().setDeviceNumber(deviceNumber);
        DeviceInfoBuilder.clearOaidCache();
        // The null default means applyState is skipped when no state is stored. A stored value
        // must be a decimal integer, or Integer.parseInt throws NumberFormatException out of this
        // method.
        String savedState = MediaStoreSettings.getInstance().getValue(StringDecoder.decode(new byte[]{},
                new byte[]{}), null);
        if(!TextUtils.isEmpty(savedState)) {
            companion.getInstance().getStateProvider().applyState(Integer.parseInt(savedState), null, null);
        }
    }

    public static void setSwitch(String value) {
        saveSwitch(value);
    }

    /**
     * The entries are appended in this order: switch, float-window URL, upload button, ecpm,
     * device-number test.
     */
    public static DebugModel buildDebugModel() {

        // Reads its state from storage each time defaultValue is asked. Toggling writes "true" or
        // "false", which is exactly what isSwitchOn parses back.
        DebugModelItem item1 = new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean defaultValue() {
                        return DramaDebug.isSwitchOn();
                    }

                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        setSwitch(Boolean.toString(newValue));
                        ToastUtils2.showText(context, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }

                    @Override
                    public boolean canClick() {
                        // The switch is always enabled.
                        return true;
                    }
                });


        // Edit entry for the float-window URL.
        DebugModelItem item1_1 = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

                    @Override
                    public String defaultValue() {
                        String value = DramaDebug.getFloatWindowUrl();
                        // When nothing is stored, the edit box is prefilled with the router's
                        // web-page path. That fallback is not saved until the user confirms a
                        // value.
                        if (TextUtils.isEmpty(value)) {
                            value = DramaRouterPath.INSTANCE.getWebPagePath();
                        }
                        return value;
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        setFloatWindowUrl(newValue);
                        ToastUtils2.showText(context, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // Returns true for any input, including empty text. An empty saved URL
                        // makes defaultValue fall back to the router path again.
                        return true;
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }
                });

        // Button that uploads the loaded drama list as a single JSON array.
        DebugModelItem item2 = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        try {
                            ToastUtils2.showText(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Creates the dialog lazily on the first click; later clicks reuse the
                            // same instance.
                            if (DramaDebug.getLoadingDialog() == null) {
                                DramaDebug.setLoadingDialog(new LoadingV2Dialog(context));
                                DramaDebug.getLoadingDialog().setCancelable(true);
                            }
                            DramaDebug.getLoadingDialog().show();
                            // This callback receives the loaded list. The dialog shown just before
                            // stays visible until the network request inside reports success or
                            // error.
                            ComponentManager.Companion.getInstance().getDramaProvider().loadDramaList(context, new Function1<List<? extends DramaInfo2>, Unit>() {
                                @Override
                                public Unit invoke(List<? extends DramaInfo2> gzdpDramas) {
                                    // Builds one JSON object per drama, holding id, title, a fixed
                                    // decoded value and type, in list order. The map counts dramas
                                    // per type: types A, B, A give {A=2, B=1}.
                                    JSONArray allDramaInfo = new JSONArray();
                                    Map<String, Integer> map = new HashMap<>();
                                    for (DramaInfo2 drama : gzdpDramas) {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put(StringDecoder.decode(new byte[]{},
                                                    new byte[]{}), drama.dramaId);
                                            jsonObject.put(StringDecoder.decode(new byte[]{},
                                                    new byte[]{}), drama.title);
                                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    StringDecoder.decode(new byte[]{},
                                                    new byte[]{}));
                                            jsonObject.put(StringDecoder.decode(new byte[]{},
                                                    new byte[]{}), drama.type);

                                        } catch (JSONException e) {
                                        }
                                        int oldCount = 0;
                                        // Checking containsKey first stops map.get from returning
                                        // null for an unseen type before that value is unboxed to
                                        // int.
                                        if (map.containsKey(drama.type)) {
                                            oldCount = map.get(drama.type);
                                        }
                                        int newCount = oldCount + 1;
                                        map.put(drama.type, newCount);
                                        allDramaInfo.put(jsonObject);
                                    }
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{});
                                    map.toString();
                                    // The whole array goes in one request, so there is no
                                    // per-drama retry; a single error callback covers the batch.
                                    DramaNetModel.Companion.getInstance().sendArrayRequest(allDramaInfo, new Callbacks.SuccessListener<JSONObject>() {
                                        @Override
                                        public void onSuccess(JSONObject response) {
                                            // Both callbacks dismiss the shared dialog first and
                                            // then show their own toast.
                                            DramaDebug.getLoadingDialog().dismiss();
                                            ToastUtils2.showText(context, StringDecoder.decode(new byte[]{},
                                                    new byte[]{}));
                                        }
                                    }, new Callbacks.ErrorListener() {
                                        @Override
                                        public void onError(VolleyError error) {
                                            DramaDebug.getLoadingDialog().dismiss();
                                            ToastUtils2.showText(context, StringDecoder.decode(new byte[]{},
                                                    new byte[]{}));
                                        }
                                    });
                                    // Returning null meets the Kotlin Unit return type from Java.
                                    return null;
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                });

        // Edit entry for the ecpm value. It has no fallback, so an empty stored value shows an
        // empty box.
        DebugModelItem item3 = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

                    @Override
                    public String defaultValue() {
                        return DramaDebug.getEcpm();
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        setEcpm(newValue);
                        ToastUtils2.showText(context, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        return true;
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }
                });

        // The device identifier, passed through CodeUtils.buildCode, becomes the first constructor
        // argument of the jump-test entry.
        String androidId = DeviceInfoBuilder.getDeviceIdentifier(AppHelper.getApplication());
        DebugModelItem item4 = DebugModelItemEditFac.createJumpTest(
                        new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(CodeUtils.buildCode(androidId),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})) {
                            @Override
                            public boolean onChangeValue(Context context, String value) {
                                // The typed value becomes a token. The same token is appended to
                                // the URL and, after a successful request, stored as the device
                                // number.
                                String code = CodeUtils.generateToken(value);
                                String flavor = ProviderConstants.appFlavor;
                                String url = null;
                                // Compares appFlavor with four decoded flavor names. A flavor that
                                // matches none leaves url null, which the first check below
                                // rejects.
                                if (flavor.equals(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))) {
                                    url = StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + code;
                                } else if (flavor.equals(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))) {
                                    url = StringDecoder.decode(new byte[]{}, new byte[]{}) + code;
                                } else if (flavor.equals(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))) {
                                    url = StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + code;
                                } else if (flavor.equals(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))) {
                                    url = StringDecoder.decode(new byte[]{}, new byte[]{}) + code;
                                }
                                try {
                                    // Checks a missing URL first and an empty token second. Either
                                    // one shows a toast and returns false without sending a
                                    // request.
                                    if (TextUtils.isEmpty(url)) {
                                        ToastUtils2.showText(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        return false;
                                    }
                                    if(TextUtils.isEmpty(code)) {
                                        ToastUtils2.showText(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        return false;
                                    }
                                    if(url != null) {
                                        // The request body is an empty JSON object, so the value
                                        // reaches the server only inside the URL.
                                        JsonHttpClient.postJson(false, url, new JSONObject(), response -> {
                                            ToastUtils2.showText(context, StringDecoder.decode(new byte[]{},
                                                    new byte[]{}));
                                            // Runs the full saveDeviceNumber chain, which updates
                                            // the provider and reapplies saved state, before the
                                            // preferences are cleared.
                                            DramaDebug.setDeviceNumber(code);
                                            // The top activity is captured once. The clear, the
                                            // toast and the delayed restart below all use it.
                                            Activity mActivity = ActivityUtils.getTopActivity();
                                            SharedPrefsHelper.clearAllPrefs(mActivity);
                                            ToastUtils2
                                                    .makeToast(mActivity,
                                                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                            0).show();
                                            // 清空本地数据后延迟重启应用
                                            MainThreadRunner.postDelayed(() -> {
                                                // Runs 2000 ms after the toast is posted. The
                                                // analytics agent is told the process is ending, and
                                                // then ProcessPhoenix restarts it.
                                                MobclickAgent.onKillProcess(mActivity.getApplicationContext());
                                                ProcessPhoenix.restart(mActivity);
                                            }, 2000L);
                                        }, error -> {

                                        });
                                    }
                                    // Returns false even when a request was sent. The outcome
                                    // arrives later in the callbacks above, so this value does not
                                    // report success.
                                    return false;
                                } catch (Exception e) {
                                }
                                return false;
                            }
                        });

        // The model title is a decoded string, and the entries are appended in the order they were
        // built.
        return DebugModel
                .newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(item1)
                .appendItem(item1_1)
                .appendItem(item2)
                .appendItem(item3)
                .appendItem(item4);
    }
}
