/*
 * The IMEI test swaps the app-config module in ModuleRegistry's static map for one that allows the
 * IMEI, gives the shadowed TelephonyManager a number and the app READ_PHONE_STATE, pins SDK_INT
 * and clears DeviceInfo's cached IMEI. It then restores every changed static in finally, so later
 * tests see the old state. The installer test checks EnvironmentChecker against the test app as
 * Robolectric installs it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

/** The device checks: the IMEI read as the app config allows, and the installer trust list. */
@RunWith(RobolectricTestRunner.class)
public class DeviceChecksTest {

    @Test
    public void imeiIsReadWhereTheConfigAllowsIt() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, AdCallbackBase> modules = ReflectionHelpers.getStaticField(ModuleRegistry.class, "modules");
        // put returns the module it replaces, which is kept so the finally block can put it back.
        AdCallbackBase config = modules.put(AppConfig2.class.getCanonicalName(), new AliasTargetOne() {
            @Override
            public boolean isImeiAllowed() {
                return true;
            }
        });
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setImei("861234567890123");
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("", tm);
        shadowOf(app).grantPermissions("", Manifest.permission.READ_PHONE_STATE);
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // DeviceInfo keeps the IMEI in a static field; clearing it makes getImei read the
        // telephony service instead of returning a value left by an earlier test.
        ReflectionHelpers.setStaticField(DeviceInfo.class, "imei", null);
        try {
            assertEquals("861234567890123", DeviceInfo.getImei(app));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            ReflectionHelpers.setStaticField(DeviceInfo.class, "imei", null);
            modules.put(AppConfig2.class.getCanonicalName(), config);
        }
    }

    @Test
    public void anInstallerOnNoTrustListIsNotTrusted() {
        assertFalse(EnvironmentChecker.isInstallerTrusted());
    }
}
