/*
 * Wraps a WebView, inflated from a layout, in a container that can be shown or hidden, and loads
 * HTML strings into it. Pages call back through a JavaScript object registered as kgdict, whose
 * openDict starts WordDetailActivity for a word. When a page finishes loading, a task polls the
 * load-finished listener every 100 ms until it returns true, the count runs out or no listener is
 * set. The two content-replacing methods first blank the page and collapse the WebView's height,
 * then restore WRAP_CONTENT after a delay.
 */
package com.ixlavan.shuowen.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.activity.WordDetailActivity;
import com.ixlavan.shuowen.utils.DebugChecker;

import com.elvishew.xlog.XLog;

public class DetailContentView extends FrameLayout implements View.OnTouchListener {

    public interface OnViewActionListener {
        public void onViewAction(View v, int action);
    }

    public interface OnWebViewLoadFinishedListener {
        public boolean onLoadFinished(DetailContentView detailContentView);
    }

    public static final int MODE_HIDE = 1;
    public static final int MODE_SHOW = 2;

    private static final int RETRY_DELAY_MS = 100;
    private static final int MAX_RETRY_COUNT = 1000;
    private static final String JS_INTERFACE_NAME = "kgdict";

    private WebView webView;
    private LinearLayout webContainer;

    private DictJsBridge dictBridge;
    private boolean contentEmpty;
    private OnWebViewLoadFinishedListener loadFinishedListener;
    private ContentRetryTask retryTask;
    private int retryCount;

    private Context context;

    public DetailContentView(Context context) {
        super(context);
        this.context = context;
        initWebView();
    }

    public DetailContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWebView();
    }

    public void setOnWebViewLoadFinishedListener(OnWebViewLoadFinishedListener listener) {
        this.loadFinishedListener = listener;
    }

    public void setShow(int mode) {
        switch (mode) {
            case MODE_HIDE:
                webContainer.setVisibility(View.GONE);
                break;

            case MODE_SHOW:
                webContainer.setVisibility(View.VISIBLE);
                break;

            default:
                // Any other mode leaves visibility unchanged and is passed to DebugChecker.
                DebugChecker.throwIfDebuggableCode(mode);
        }
    }

    public void setWebContent( final String content) {
        // Each content sets the flag anew, so real content after empty content counts as content.
        contentEmpty = TextUtils.isEmpty(content);
        // The string is rendered as HTML in UTF-8 with an empty base URL. Unlike the other
        // loaders, this clears neither history nor cache.
        webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);
    }

    /**
     * Works in three steps. First, at once, a blank page and zero height. After 250 ms, zero
     * height again and the new content. After another 250 ms, WRAP_CONTENT. The height is
     * therefore collapsed before the new content arrives and measured from it about 500 ms after
     * the call.
     */
    public void setWebContentOfFontSizeChange(final String content) {
        contentEmpty = TextUtils.isEmpty(content);
        webView.clearHistory();
        webView.clearCache(true);
        webView.loadDataWithBaseURL("", "", "text/html", "UTF-8", null);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        webContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
                webView.clearHistory();
                webView.clearCache(true);
                webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
                webContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                }, 250);
            }
        }, 250);
    }

    /**
     * Blanks the page, clears history and cache, collapses the height to 0 and restores
     * WRAP_CONTENT 250 ms later. The empty flag is left as it was.
     */
    public void resetContent() {
        webView.clearHistory();
        webView.clearCache(true);
        webView.loadDataWithBaseURL("", "", "text/html", "UTF-8", null);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        webContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }, 250);
    }

    /**
     * True when the last setWebContent or setWebContentOfFontSizeChange call got null or empty
     * content; false before either is called.
     */
    public boolean isContentEmpty(){
        return contentEmpty;
    }

    private void scheduleRetry() {
        // Gives up after 1000 attempts at 100ms apart, about 100 seconds; each finished page
        // starts the count again.
        if (++retryCount <= MAX_RETRY_COUNT) {
            // Posting on the WebView runs the retry on the UI thread.
            webView.postDelayed(retryTask, RETRY_DELAY_MS);
        }
    }

    /**
     * Called from both constructors. The inflated layout must provide web_content and
     * web_content_container, which the other methods use.
     */
    private void initWebView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.detail_content, this, true);

        dictBridge = new DictJsBridge();
        webView = this.findViewById(R.id.web_content);
        webContainer = this.findViewById(R.id.web_content_container);

        WebSettings settings = webView.getSettings();
        // Turns off caching and saved passwords, turns on JavaScript and DOM storage, and allows
        // file access. On API 16 and up, file URLs may also read other file URLs and any origin.
        if (settings != null) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 支持js
            settings.setJavaScriptEnabled(true);

            settings.setDomStorageEnabled(true);
            settings.setSavePassword(false);
            settings.setAllowFileAccess(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowFileAccessFromFileURLs(true);
                settings.setAllowUniversalAccessFromFileURLs(true);
            }
        }

        // Page scripts reach the bridge as the global kgdict object, calling
        // kgdict.openDict(word).
        webView.addJavascriptInterface(dictBridge, JS_INTERFACE_NAME);

        webView.setWebViewClient(new ContentWebViewClient());

        // The Chrome client is set only when DebugChecker.isDebuggable() is true.
        if(DebugChecker.isDebuggable()) {
            WebChromeClient chromeClient = new WebChromeClient();
            webView.setWebChromeClient(chromeClient);
        }

        retryTask = new ContentRetryTask();
        retryCount = 0;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    // Polls the listener until it reports the content as handled
    private class ContentRetryTask implements Runnable {
        @Override
        public void run() {
            // With no listener nothing is rescheduled, so polling stops until the next finished
            // page.
            if (loadFinishedListener != null) {
                if (!loadFinishedListener.onLoadFinished(DetailContentView.this)) {
                    scheduleRetry();
                }
            }
        }
    }

    private class DictJsBridge {
        @JavascriptInterface
        public void openDict(String word){
            XLog.tag("API").d("openDict ----------------- word=" + word);
            Intent intent = new Intent(context, WordDetailActivity.class);
            intent.putExtra("zi", word);
            context.startActivity(intent);
        }
    }

    private class ContentWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished page load starts the polling of the load listener afresh.
            retryCount = 0;
            scheduleRetry();
        }

    }
}
