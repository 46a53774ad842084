/*
 * Robolectric tests for the about, protocol and feedback screens, run without a TestServer. They
 * check labels, the toast shown on a long press, the Intent started for the privacy page, and the
 * URL each WebView was asked to load. The protocol test first stores a base URL in the ApiClient
 * preferences, so its loaded URLs and the host check are built from that base. The feedback test
 * writes no base and expects ApiClient.DEFAULT_BASE_URL.
 */
package com.ixlavan.shuowen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    @Test
    public void aboutShowsTheVersionAndTheChannelOnALongPress() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("v1.0.2", ((TextView) about.findViewById(R.id.about_version_text)).getText().toString());
        about.findViewById(R.id.view_channel).performLongClick();
        // No channel in the APK, and a release build not signed with the app's key.
        assertEquals("official(Release Piracy)1002", ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.text_user_privacy_protocol).performClick();
        // If the extra were missing, the fallback of 0 would make this assert fail, so it proves
        // the privacy link sets URL_TYPE_PRIVACY under URL_TYPE_KEY.
        assertEquals(UserProtocolActivity.URL_TYPE_PRIVACY, shadowOf(about).getNextStartedActivity().getIntExtra(UserProtocolActivity.URL_TYPE_KEY, 0));
    }

    @Test
    public void theProtocolPageLoadsTheDocumentOfItsTypeFromTheAppsServer() {
        String base = "http://localhost:8123/";
        // commit() writes synchronously, so the base URL is stored before the screen below is
        // built and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(ApiClient.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(ApiClient.KEY_BASE_URL, base).commit();
        Intent privacy = new Intent().putExtra(UserProtocolActivity.URL_TYPE_KEY, UserProtocolActivity.URL_TYPE_PRIVACY);
        UserProtocolActivity page = Robolectric.buildActivity(UserProtocolActivity.class, privacy).setup().get();
        assertEquals(page.getString(R.string.user_privacy_protocol), ((TextView) page.findViewById(R.id.setting_about_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_content);
        assertEquals(base + "user_privacy_sw.html", shadowOf(web).getLastLoadedUrl());
        // The host check lets the server's pages through and blocks other hosts.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A null result lets the WebView load the page as usual. The non-null result for the port
        // 9999 URL, which differs only in its port, means that request gets a substitute response.
        assertNull(client.shouldInterceptRequest(web, base + "user_privacy_sw.html"));
        assertNotNull(client.shouldInterceptRequest(web, "http://localhost:9999/user_privacy_sw.html"));

        // Built with no type extra, the page loads the user protocol document from the same base.
        UserProtocolActivity protocol = Robolectric.buildActivity(UserProtocolActivity.class).setup().get();
        assertEquals(base + "user_protocol.html", shadowOf((WebView) protocol.findViewById(R.id.web_content)).getLastLoadedUrl());
        protocol.findViewById(R.id.setting_close_button_id).performClick();
        assertTrue(protocol.isFinishing());
    }

    @Test
    public void feedbackLoadsThePageOfTheAppsServer() {
        // Nothing in this test sets a base URL, so the page is expected under the default base.
        TCFeedbackActivity feedback = Robolectric.buildActivity(TCFeedbackActivity.class).setup().get();
        assertEquals(ApiClient.DEFAULT_BASE_URL + "feedback.html", shadowOf((WebView) feedback.findViewById(R.id.web_content)).getLastLoadedUrl());
        feedback.findViewById(R.id.button_back).performClick();
        assertTrue(feedback.isFinishing());
    }
}
