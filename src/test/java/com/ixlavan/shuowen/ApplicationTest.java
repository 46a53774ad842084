package com.ixlavan.shuowen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixlavan.shuowen.service.WorkService;
import com.ixlavan.shuowen.utils.AppGlobals;
import com.ixlavan.shuowen.utils.PrivacyPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    @Test
    public void afterConsentTheStartRunsTheWorkService() {
        ShuowenApplication app = (ShuowenApplication) RuntimeEnvironment.getApplication();
        PrivacyPrefs.setPrivacyGuideShown(app);
        app.onCreate();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WorkService.class.getName(), service.getComponent().getClassName());
        assertEquals("1.0.2", AppGlobals.packageName);
    }
}
