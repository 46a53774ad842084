/*
 * Shows one web page, taken from the EXTRA_URL intent extra, in a WebView and gives that page a
 * small JavaScript bridge. Bridge calls arrive off the main thread. JsBridge therefore only packs
 * each call into a Message for EventHandler, which closes the screen, shares, sends the
 * APK-download broadcast or opens a URL externally, all on the main thread. EventWebViewClient
 * keeps http(s) navigation on the starting page's host inside the WebView, sends every other link
 * to ScreenUtils.openUrl, and shows or hides the loading view. EventChromeClient replaces the
 * page's alert and confirm boxes with MessageDialog.
 */
package com.ixlavan.shuowen.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.downloader.ApkDownloadReceiver;
import com.ixlavan.shuowen.utils.DebugChecker;
import com.ixlavan.shuowen.utils.ScreenUtils;
import com.ixlavan.shuowen.view.MessageDialog;

public class EventActivity extends BaseActivity {
    /** jsbridge name */
    private static final String JS_BRIDGE_NAME = "ixlavan";

    public static final String EXTRA_URL = "url";

    /**
     * These message codes are shared by JsBridge, which sends them, and EventHandler, which acts
     * on them; a code with no case in handleMessage falls to its default branch.
     */
    private static final int MSG_FINISH = 1;
    private static final int MSG_SHARE = 2;
    private static final int MSG_DOWNLOAD_APK = 3;
    private static final int MSG_OPEN_URL = 4;

    private WebView webView;
    private View loadingView;

    private JsBridge jsBridge;
    private EventHandler handler;

    /**
     * This is the starting page URL. Besides being loaded, its host decides which links stay
     * inside the WebView.
     */
    private String url;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        // finish() does not end onCreate, so the return is needed; without it a missing or empty
        // extra would still go on to set up the WebView and call loadUrl.
        this.url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // The Handler is built here on the main thread with no explicit Looper, so every message
        // it receives is handled on the main looper.
        this.jsBridge = new JsBridge();

        this.handler = new EventHandler();

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = findViewById(R.id.web_content);
        loadingView = findViewById(R.id.webview_loading);

        // Script, DOM storage and databases are on for the page. File access, saving of passwords
        // and form data, and geolocation are off, and from Lollipop an https page may not load
        // http content. Text zoom is fixed at 100 so the system font size does not rescale the
        // page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setGeolocationEnabled(false);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setSaveFormData(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setLoadWithOverviewMode(true);

        // The back key steps back through WebView history while any exists. Returning false
        // otherwise lets the activity handle back and close.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        // Some older platform WebViews register interfaces under these names on their own;
        // removing them keeps those names out of page script.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        // The WebView calls bridge methods on its own background thread, not the main thread,
        // which is why JsBridge only posts messages and never touches views.
        webView.addJavascriptInterface(jsBridge, JS_BRIDGE_NAME);
        webView.setWebViewClient(new EventWebViewClient());
        webView.setWebChromeClient(new EventChromeClient());

        webView.loadUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Messages are handled on the main thread. msg.obj carries the page's argument: a String URL
     * for download and open, and a boxed int for share.
     */
    private class EventHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FINISH:
                    finish();
                    break;
                case MSG_SHARE:
                {
                    // The page (its title and URL) goes to Android's share sheet, whatever the
                    // type.
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_SUBJECT, webView.getTitle());
                    send.putExtra(Intent.EXTRA_TEXT, webView.getUrl());
                    startActivity(Intent.createChooser(send, null));
                }
                    break;
                case MSG_DOWNLOAD_APK:
                {
                    // The broadcast goes out through the system; the download itself is left to
                    // whatever receives ApkDownloadReceiver.ACTION.
                    Intent intent = new Intent(ApkDownloadReceiver.ACTION);
                    intent.putExtra(ApkDownloadReceiver.EXTRA_URL, (String) msg.obj);
                    sendBroadcast(intent);
                }
                    break;
                case MSG_OPEN_URL:
                    String url = (String) msg.obj;
                    // A null or empty URL from the page is dropped without opening anything.
                    if (!TextUtils.isEmpty(url)) {
                        ScreenUtils.openUrl(EventActivity.this, url);
                    }
                    break;
                default:
                    // Any other code is passed to DebugChecker.throwIfDebuggableCode.
                    DebugChecker.throwIfDebuggableCode(msg.what);
                    break;
            }
        }
    }

    /**
     * jsbridge
     */
    private class JsBridge {
        @JavascriptInterface
        public void close() {
            handler.sendEmptyMessage(MSG_FINISH);
        }

        @JavascriptInterface
        public void share(int type) {
            Message msg = new Message();
            msg.what = MSG_SHARE;
            msg.obj = type;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void startApkDownload(String url) {
            Message msg = new Message();
            msg.what = MSG_DOWNLOAD_APK;
            msg.obj = url;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void openUrlBrowser(String url) {
            Message msg = new Message();
            msg.what = MSG_OPEN_URL;
            msg.obj = url;
            handler.sendMessage(msg);
        }
    }

    /**
     * 其他站点和非 http(s) 链接交给外部打开, 只有活动页所在站点的页面能用 jsbridge
     */
    private class EventWebViewClient extends WebViewClient {
        /**
         * The loading view appears on each page start and is hidden on finish or on an error. The
         * error overload used here also fires for failed subresources, not only the main page.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            if (TextUtils.isEmpty(url)) {
                // 为空,不做处理
                return false;
            }

            if ((url.startsWith("http://") || url.startsWith("https://"))
                    && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(EventActivity.this.url).getHost())) {
                return false;
            }

            // 处理其他url
            ScreenUtils.openUrl(view.getContext(), url);
            return true;
        }
    }

    private class EventChromeClient extends WebChromeClient {
        /**
         * Returning true tells the WebView that the box is handled here, so its own dialog is not
         * shown. Page script waits until result.confirm() or result.cancel() is called. While the
         * activity is finishing, no dialog is shown at all.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            if (isFinishing()) {
                return true;
            }
            final MessageDialog dialog = new MessageDialog(EventActivity.this);
            dialog.setContent(message);
            // The alert has only an OK button and cannot be cancelled, so confirming is its one
            // way out. The cancel listener still answers the result if the dialog is ever
            // cancelled.
            dialog.setCancelable(false);
            dialog.setShowCancel(false);
            dialog.setOkText(R.string.ok);
            dialog.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.confirm();
                    dialog.dismiss();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            dialog.show();
            return true;
        }

        /**
         * OK answers confirm, so the page's confirm() returns true. The Cancel button or
         * cancelling the dialog answers cancel, so it returns false.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            if (isFinishing()) {
                return true;
            }
            final MessageDialog dialog = new MessageDialog(EventActivity.this);
            dialog.setContent(message);
            dialog.setCancelText(R.string.cancel);
            dialog.setOkText(R.string.ok);
            dialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.cancel();
                    dialog.dismiss();
                }
            });
            dialog.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.confirm();
                    dialog.dismiss();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            dialog.show();
            return true;
        }
    }
}
