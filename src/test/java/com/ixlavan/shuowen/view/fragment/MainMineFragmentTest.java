/*
 * Opens the Mine tab of MainActivity and checks that tapping each row starts the expected screen,
 * read from the intent Robolectric recorded for the click.
 */
package com.ixlavan.shuowen.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.activity.AboutActivity;
import com.ixlavan.shuowen.activity.MainActivity;
import com.ixlavan.shuowen.activity.ShuowenFavoriteListActivity;
import com.ixlavan.shuowen.activity.TCFeedbackActivity;
import com.ixlavan.shuowen.activity.UserProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMineFragmentTest {
    /**
     * getNextStartedActivity takes the intent off Robolectric's recorded queue, so each call sees
     * only what its own click started. When nothing was started it returns null, and the caller's
     * chained call then throws.
     */
    private Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainMineButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ShuowenFavoriteListActivity.class.getName(), tap(main, R.id.btn_favorite).getComponent().getClassName());
        assertEquals(TCFeedbackActivity.class.getName(), tap(main, R.id.btn_feedback).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), tap(main, R.id.version_text).getComponent().getClassName());
        // For the two document rows only the URL_TYPE_KEY extra is compared; getIntExtra returns 0
        // when that extra is absent.
        assertEquals(UserProtocolActivity.URL_TYPE_PROTOCOL, tap(main, R.id.btn_user_protocol).getIntExtra(UserProtocolActivity.URL_TYPE_KEY, 0));
        assertEquals(UserProtocolActivity.URL_TYPE_PRIVACY, tap(main, R.id.btn_privacy).getIntExtra(UserProtocolActivity.URL_TYPE_KEY, 0));
    }
}
