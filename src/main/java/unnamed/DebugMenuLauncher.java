/*
 * Shows the debug menu after a permission request through PermissionUtils, whose rationale always
 * asks again and whose screen is themed full screen. On grant, it builds debug models from several
 * debug factories with the same activity, registers them on the manager from DebugModelCache and
 * shows it. On denial it shows a toast, plus an alert dialog when some permission is denied
 * forever.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.DebugCreateJump;
import com.syvetor.main.debug.DebugCreateJumpAd;
import com.syvetor.main.debug.DebugCreateRoute;
import com.syvetor.main.debug.FunctionSwitch;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

/**
 * 调试菜单显示组件（内部用）
 */
public class DebugMenuLauncher {

    /**
     * 申请权限后显示调试菜单，所有调试项都在此方法中添加
     *
     * @param activity 直接传递给各个调试项的Model使用
     */
    public static void showDebugMenu(Activity activity) {
        // 1.申请权限
        PermissionUtils.permission(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).rationale((mContext, shouldRequest) -> shouldRequest.again(true)).callback(new PermissionUtils.FullCallback() {
            // Every model is built from the same activity, and all of them are added before show,
            // so the menu opens with the full set.
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // 2.组装模块调试所需的Model
                DebugModel debugModelInfo = InformationDisplay.createDebugModel(activity);
                DebugModel debugModelRoute = new DebugCreateRoute().getDebugModel(activity);
                DebugModel debugModelJump = new DebugCreateJump().createDebugModel(activity);
                DebugModel debugModelJumpAd = new DebugCreateJumpAd().createDebugModel(activity);
                DebugModel debugModelInfoInput = InformationEdit.createDebugModel(activity);

                // 3.交给DebugModelManager，等待调试菜单显示时使用
                DebugModelManager debugModelManager = DebugModelCache.getManager(AppHelper.getApplication())
                        .add(DebugModel.newDebugModel(AppHelper.getApplication(), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))
                                .appendItem(InformationEdit.createDebugItem(activity)))
                        .add(debugModelJumpAd)
                        .add(debugModelInfo)
                        .add(debugModelRoute)
                        .add(debugModelJump)
                        .add(debugModelInfoInput)
                        .add(FunctionSwitch.createDebugModel());

                // componentModuleService
                DebugModel debugModelComponent = ComponentManager.Companion.getInstance().getComponentModuleService().getDebugModel();
                // The component module service may return no debug model, so it is added only when
                // present, after the fixed models.
                if (debugModelComponent != null) {
                    debugModelManager.add(debugModelComponent);
                }


                // Called last, after the optional component model has had its chance to be added.
                debugModelManager.show();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // Permanently denied permissions can no longer be granted through the system
                // prompt, so an alert dialog is shown for them; the toast below appears on every
                // denial.
                if (!permissionsDeniedForever.isEmpty()) {
                    AppHelper.showAlertDialog(activity, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), false);
                }
                ToastUtils2.showText(activity, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }
}
