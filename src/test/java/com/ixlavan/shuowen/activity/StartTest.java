/*
 * Robolectric tests for app start and the main tabs. SplashActivity shows UserPrivacyGuideDialog
 * under the tag privacy_guide when PrivacyPrefs has no recorded consent. Agreeing records consent,
 * then the splash starts MainActivity and finishes; refusing finishes without recording it. The
 * main looper is advanced with idleFor so that delayed start-up work can run. The TestServer rule
 * answers /study/zici with STUDY_JSON, whose character the study tab must show.
 */
package com.ixlavan.shuowen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.TestServer;
import com.ixlavan.shuowen.utils.PrivacyPrefs;
import com.ixlavan.shuowen.view.UserPrivacyGuideDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Its zi field, 人, is the character the study tab's big-word view must show.
     */
    static final String STUDY_JSON = "{\"status\":200,\"data\":{\"id\":2,\"zi\":\"人\",\"swjz\":\"<p>人，天地之性最贵者也。</p>\",\"style\":\"\"}}";

    @Rule
    public TestServer server = new TestServer().answer("/study/zici", STUDY_JSON);

    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstStartAsksForConsentThenOpensTheStudyTab() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        UserPrivacyGuideDialog guide = (UserPrivacyGuideDialog) splash.getSupportFragmentManager().findFragmentByTag("privacy_guide");
        assertNotNull(guide);
        // Two seconds pass with the guide still open, and no activity may start before consent.
        idleFor(2000);
        assertNull("nothing opens before consent", shadowOf(splash).getNextStartedActivity());

        guide.getDialog().findViewById(R.id.btn_agree).performClick();
        // After agreeing, another two seconds of looper time let the splash move on to
        // MainActivity.
        idleFor(2000);
        assertTrue(PrivacyPrefs.isPrivacyGuideShown(splash));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the Intent the splash started, so it gets whatever extras the
        // splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idleFor(100);
        assertEquals("人", ((TextView) main.findViewById(R.id.text_big_word)).getText().toString());
        assertTrue(main.findViewById(R.id.textStudy).isSelected());
    }

    @Test
    public void refusingTheGuideCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UserPrivacyGuideDialog guide = (UserPrivacyGuideDialog) splash.getSupportFragmentManager().findFragmentByTag("privacy_guide");
        guide.getDialog().findViewById(R.id.btn_refuse).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PrivacyPrefs.isPrivacyGuideShown(splash));
    }

    @Test
    public void laterStartsSkipTheGuide() {
        // With consent recorded in advance, the splash creates no guide fragment and starts
        // MainActivity within two seconds.
        PrivacyPrefs.setPrivacyGuideShown(org.robolectric.RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("privacy_guide"));
        idleFor(2000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchFragmentsAndBackTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainExploreButton).performClick();
        idleFor(100);
        // The same study instance is later visible again, so switching tabs hides and shows tagged
        // fragments rather than replacing them.
        Fragment study = main.getSupportFragmentManager().findFragmentByTag("tag_study");
        Fragment explore = main.getSupportFragmentManager().findFragmentByTag("tag_explore");
        assertTrue(study.isHidden());
        assertTrue(explore.isVisible());
        assertTrue(main.findViewById(R.id.textExplore).isSelected());
        assertFalse(main.findViewById(R.id.textStudy).isSelected());

        main.findViewById(R.id.mainMineButton).performClick();
        idleFor(100);
        assertTrue(explore.isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tag_mine").isVisible());

        main.findViewById(R.id.mainStudyButton).performClick();
        idleFor(100);
        assertTrue(study.isVisible());

        // The first back press does not finish the activity; the second one does.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
