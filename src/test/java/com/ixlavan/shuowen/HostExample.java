package com.ixlavan.shuowen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixlavan.shuowen.activity.MainActivity;
import com.ixlavan.shuowen.activity.SplashActivity;
import com.ixlavan.shuowen.view.UserPrivacyGuideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * Not a test (surefire leaves it out): starts the app in its host, Robolectric, against the stub
 * server running on this machine, as a user would, and prints what the main screen shows.
 * README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void startTheApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UserPrivacyGuideDialog guide = (UserPrivacyGuideDialog) splash.getSupportFragmentManager().findFragmentByTag("privacy_guide");
        System.out.println("privacy guide shown: " + (guide != null));
        guide.getDialog().findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash opened: " + next.getComponent().getShortClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView word = main.findViewById(R.id.text_big_word);
        // The study character comes from the server on a background thread.
        for (int i = 0; i < 100 && TextUtils.isEmpty(word.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("tabs: " + text(main, R.id.textStudy) + " " + text(main, R.id.textExplore) + " " + text(main, R.id.textMine));
        System.out.println("study character: " + word.getText());
        WebView content = main.findViewById(R.id.detail_swjz_id).findViewById(R.id.web_content);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(content).getLastLoadDataWithBaseURL();
        System.out.println("shuowen: " + (page == null ? "" : Html.fromHtml(page.data.replaceAll("(?s)<style.*?</style>", "")).toString().trim()));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
