/*
 * Wraps an Activity to request one runtime permission through PermissionUtils and react to the
 * outcome, and also offers a static lookup that maps the device OAID to a label. On grant, a debug
 * model holding an information-edit item for the activity is added to the shared manager and
 * shown. On denial, the user always gets a toast, and gets a dialog first when any permission is
 * denied permanently.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class PermissionRequester {

    private Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * Compares the OAID from DeviceInfoBuilder.resolveOaid(true) with each known value in turn;
     * the first match picks the label, and an unmatched OAID yields the empty string.
     */
    public static String getRomType() {
        String deviceOaid = DeviceInfoBuilder.resolveOaid(true);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceOaid)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (AppConstants.KNOWN_ID.equals(deviceOaid)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceOaid)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceOaid)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }

    public void requestPermission() {
        // The rationale callback always asks again, so the user sees the request a second time
        // before it counts as denied.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{})).rationale((activity1, shouldRequest) ->
                shouldRequest.again(true)
        ).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                ManagerProvider.getManager(AppHelper.getApplication()).addDebugModel(DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(InformationEdit.createItem(activity))).show();
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                // The dialog is shown only for permanent denials, where asking again no longer
                // shows the system prompt.
                if (!deniedForever.isEmpty()) {
                    AppHelper.showAlertDialog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
                ToastUtils2.showText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }
}
