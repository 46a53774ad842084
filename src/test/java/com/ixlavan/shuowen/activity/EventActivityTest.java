/*
 * Checks the web page screen. It loads the URL from its extra with mixed content blocked. It
 * exposes a script bridge named "ixlavan" that can open the browser, close the screen, share the
 * page, and download and install an APK. Script alerts show in the app's dialog with only an OK
 * button. Same-host links stay in the page, while other hosts and schemes are sent out. Bridge
 * methods are called by name through reflection, as page script would call them, and each call is
 * followed by idling the main looper so any work it queued there has run.
 */
package com.ixlavan.shuowen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.TestServer;
import com.ixlavan.shuowen.utils.AppGlobals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Builds the activity and runs it through resume, with the page URL in
     * EventActivity.EXTRA_URL.
     */
    private EventActivity open(String url) {
        return Robolectric.buildActivity(EventActivity.class, new Intent().putExtra(EventActivity.EXTRA_URL, url)).setup().get();
    }

    @Test
    public void loadsThePageAndTheBridgeClosesIt() throws Exception {
        EventActivity activity = open("http://news.test/1.html");
        WebView web = activity.findViewById(R.id.web_content);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://news.test/1.html", shadow.getLastLoadedUrl());
        // MIXED_CONTENT_NEVER_ALLOW stops a secure page from loading insecure resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        Object bridge = shadow.getJavascriptInterface("ixlavan");
        bridge.getClass().getMethod("openUrlBrowser", String.class).invoke(bridge, "http://example.test/");
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent carries the exact URL passed to the bridge.
        assertEquals(Uri.parse("http://example.test/"), browser.getData());

        assertFalse(activity.isFinishing());
        bridge.getClass().getMethod("close").invoke(bridge);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBridgeSharesThePageThroughTheShareSheet() throws Exception {
        EventActivity activity = open("http://news.test/1.html");
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.web_content)).getJavascriptInterface("ixlavan");
        // share takes an int; with 1, the page's own URL is sent as the text.
        bridge.getClass().getMethod("share", int.class).invoke(bridge, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The send intent is wrapped in a chooser, so the user picks the target app.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://news.test/1.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theBridgeDownloadsAnApkAndHandsItToTheInstaller() throws Exception {
        // The APK body is the three bytes "APK", which are checked against the saved file at the
        // end.
        server.answer("/app.apk", "APK");
        // The host reports no storage mounted, so the app keeps the first test's root; on a device
        // the root is the app's external files folder, as here.
        AppGlobals.rootDir = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/kg_shuowen/";
        EventActivity activity = open("http://news.test/1.html");
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.web_content)).getJavascriptInterface("ixlavan");
        bridge.getClass().getMethod("startApkDownload", String.class).invoke(bridge, server.url("/app.apk"));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Polls the application's started activities until the installer intent appears, for at
        // most five seconds.
        server.until(() -> app.peekNextStartedActivity() != null);
        Intent install = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The installer gets a content URI from the app's file provider, with the external files
        // folder mapped to external_files, rather than a file path.
        assertEquals("content://com.ixlavan.shuowen.ShareFileProvider/external_files/kg_shuowen/download/app.apk", install.getData().toString());
        // The saved file holds exactly the body the server sent.
        assertEquals("APK", new String(Files.readAllBytes(Paths.get(AppGlobals.rootDir, "download", "app.apk")), "UTF-8"));
    }

    @Test
    public void aScriptsAlertShowsTheOkButtonAlone() {
        EventActivity activity = open("http://news.test/1.html");
        WebView web = activity.findViewById(R.id.web_content);
        boolean[] confirmed = {false};
        // The JsResult's listener flips confirmed, so the test can see that the alert was answered
        // with confirm.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "http://news.test/1.html", "报名成功", new JsResult(result -> confirmed[0] = true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An alert only informs, so the cancel button is hidden and OK carries the app's ok
        // string.
        assertEquals(View.GONE, dialog.findViewById(R.id.button_cancel).getVisibility());
        assertEquals(activity.getString(R.string.ok), ((TextView) dialog.findViewById(R.id.button_ok)).getText().toString());
        dialog.findViewById(R.id.button_ok).performClick();
        assertTrue(confirmed[0]);
    }

    @Test
    public void linksToOtherSitesOrOtherSchemesLeaveThePage() {
        EventActivity activity = open("http://news.test/1.html");
        WebView web = activity.findViewById(R.id.web_content);
        // false keeps the link in the WebView: the same host stays in the page, even over https.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.test/2.html"));
        // A tel: link is handed to the system as an intent carrying that URI.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals(Uri.parse("tel:10086"), shadowOf(activity).getNextStartedActivity().getData());
        // Another site's page would reach the bridge in place: it opens in the browser.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.test/"));
        assertEquals(Uri.parse("http://elsewhere.test/"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void noUrlClosesAtOnce() {
        // Without EXTRA_URL, the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(EventActivity.class).setup().get().isFinishing());
    }
}
