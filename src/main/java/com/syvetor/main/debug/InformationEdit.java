package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * Debug menu: the eCPM a reward ad reports in debug builds instead of loading one
 * (RewardRequestManager.getDebugEcpm), entered in a text item.
 */
public class InformationEdit {

    private static final String TITLE = "eCPM";

    private static volatile String debugEcpm = "";

    public static String getDebugEcpm() {
        return debugEcpm;
    }

    public static DebugModelItem createItem(Activity activity) {
        return new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return debugEcpm;
            }

            @Override
            public String editDialogTitleShow() {
                return TITLE;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                debugEcpm = newValue == null ? "" : newValue.trim();
                return true;
            }

            @Override
            public String rightButtonShow() {
                return "OK";
            }

            @Override
            public String showTitle() {
                return TITLE;
            }
        });
    }

    public static DebugModelItem createDebugItem(Activity activity) {
        return createItem(activity);
    }

    public static DebugModel createDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, TITLE).appendItem(createItem(activity));
    }
}
