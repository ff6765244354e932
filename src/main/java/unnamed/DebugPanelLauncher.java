/*
 * Requests a runtime permission through PermissionUtils and opens the debug panel only once it is
 * granted. On grant, two DebugModel entries are built and added in order to the manager from
 * ManagerProvider, which then shows them. On denial, a dialog appears only when some permission
 * was denied forever, and a toast appears in every denial case. The given activity is captured by
 * every callback, so it is used again after the permission result arrives.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.SdkInformationDisplay;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

/**
 * 测试面板
 */
public class DebugPanelLauncher {

    /**
     * The activity must stay usable until the asynchronous permission result comes back, because
     * the grant path builds models from it and the denial path shows a dialog and a toast on it.
     */
    public static void showDebugPanel(Activity activity) {

        // The rationale handler always calls again(true), so whenever a rationale would be due the
        // request simply continues instead of stopping.
        PermissionUtils.permission(StringDecoder.decode(new byte[] {  }, new byte[] {  }))
            .rationale((transActivity, shouldRequest) -> shouldRequest.again(true))
            .callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    // This entry is built at once from the activity, before the manager is
                    // fetched.
                    DebugModel debugModel = InformationDisplay.createDebugModel(activity);
                    // The lambda is handed to the model rather than run here, so
                    // SdkInformationDisplay.display runs only if and when the model invokes it.
                    DebugModel newModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[] {  }, new byte[] {  }), () -> SdkInformationDisplay.display(activity));
                    // The chained calls rely on addDebugModel returning the manager, so the
                    // information model goes in first and the SDK model second, and show runs
                    // after both are added.
                    ManagerProvider.getManager(AppHelper.getApplication()).addDebugModel(debugModel).addDebugModel(newModel).show();
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    // A permanent denial means a new request would not prompt the user, so only in
                    // that case is the dialog shown.
                    if (!permissionsDeniedForever.isEmpty()) {
                        AppHelper.showAlertDialog(activity, StringDecoder.decode(new byte[] {  }, new byte[] {  }), false);
                    }
                    // This toast runs for both temporary and permanent denial, so a permanent
                    // denial shows both the dialog and the toast.
                    ToastUtils2.showText(activity, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                }
            }).theme(ScreenUtils::setFullScreen).request();
    }
}
