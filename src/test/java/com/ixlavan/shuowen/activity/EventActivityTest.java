package com.ixlavan.shuowen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.ixlavan.shuowen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {
    private EventActivity open(String url) {
        return Robolectric.buildActivity(EventActivity.class, new Intent().putExtra(EventActivity.EXTRA_URL, url)).setup().get();
    }

    @Test
    public void loadsThePageAndTheBridgeClosesIt() throws Exception {
        EventActivity activity = open("http://news.test/1.html");
        WebView web = activity.findViewById(R.id.web_content);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://news.test/1.html", shadow.getLastLoadedUrl());

        Object bridge = shadow.getJavascriptInterface("ixlavan");
        bridge.getClass().getMethod("openUrlBrowser", String.class).invoke(bridge, "http://example.test/");
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://example.test/"), browser.getData());

        assertFalse(activity.isFinishing());
        bridge.getClass().getMethod("close").invoke(bridge);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOtherThanHttpLeaveThePage() {
        EventActivity activity = open("http://news.test/1.html");
        WebView web = activity.findViewById(R.id.web_content);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.test/2.html"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals(Uri.parse("tel:10086"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void noUrlClosesAtOnce() {
        assertTrue(Robolectric.buildActivity(EventActivity.class).setup().get().isFinishing());
    }
}
