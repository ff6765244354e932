package com.hh.pangle.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdDisplayerImpl;
import unnamed.AppPrefs;
import unnamed.ContentSdkInitializer;

/**
 * The content service: ComponentManager hands out ThirdGGSdkService through its ARouter route; once the privacy
 * agreement is accepted, its initContentSdk starts the content SDK layer (ContentSdkInitializer: the content
 * modules of ProviderFactory and the content displayer that content pages ask for their feeds).
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdGGSdkServiceTest {

    @Test
    public void theContentSdkStartsOnlyAfterThePrivacyAgreement() {
        Application app = RuntimeEnvironment.getApplication();
        IThirdGGSdkService service = ComponentManager.getInstance().getThirdGGSdkService();
        assertTrue(service instanceof ThirdGGSdkService);

        service.initContentSdk(app);
        assertFalse("not before the agreement", ContentSdkInitializer.getInstance() instanceof AdDisplayerImpl);

        AppPrefs.getInstance().setPrivacyAndNotify(true);
        service.initContentSdk(app);
        assertTrue(ContentSdkInitializer.getInstance() instanceof AdDisplayerImpl);
    }
}
