/*
 * Checks three start-up paths under Robolectric. Once the privacy guide is marked as shown, the
 * application starts its work service and sets its version name. Creating the service stamps its
 * two daily records. The crash handler passes a crash on after writing one file under the crash
 * folder.
 */
package com.ixlavan.shuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.ixlavan.shuowen.crash.CrashHandler;
import com.ixlavan.shuowen.service.WorkService;
import com.ixlavan.shuowen.utils.AppGlobals;
import com.ixlavan.shuowen.utils.PrivacyPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    @Test
    public void afterConsentTheStartRunsTheWorkService() {
        ShuowenApplication app = (ShuowenApplication) RuntimeEnvironment.getApplication();
        // Marks consent before calling onCreate again, so the start path that depends on it runs.
        PrivacyPrefs.setPrivacyGuideShown(app);
        app.onCreate();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WorkService.class.getName(), service.getComponent().getClassName());
        assertEquals("1.0.2", AppGlobals.versionName);
    }

    @Test
    public void theWorkServiceRunsItsDailyReportsOncePerDay() {
        ShuowenApplication app = (ShuowenApplication) RuntimeEnvironment.getApplication();
        Robolectric.buildService(WorkService.class).create();
        // Each daily task leaves a time under the key "time"; a value above the default 0 shows
        // that it ran.
        long daily = app.getSharedPreferences("daily_things", Context.MODE_PRIVATE).getLong("time", 0);
        assertTrue(daily > 0);
        assertTrue(app.getSharedPreferences("daily_active", Context.MODE_PRIVATE).getLong("time", 0) > 0);
    }

    @Test
    public void theCrashHandlerKeepsTheTraceAndHandsTheCrashOn() {
        ShuowenApplication app = (ShuowenApplication) RuntimeEnvironment.getApplication();
        Throwable[] handedOn = new Throwable[1];
        RuntimeException crash = new RuntimeException("boom");
        // The lambda given as the handler to pass crashes on to records whatever it receives.
        new CrashHandler(app, (thread, throwable) -> handedOn[0] = throwable).uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, handedOn[0]);
        File[] files = new File(AppGlobals.rootDir, "crash/").listFiles();
        // listFiles returns null if the crash folder was never made, which fails the test with an
        // exception rather than an assertion.
        assertEquals(1, files.length);
    }
}
