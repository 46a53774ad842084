/*
 * Shows either the user agreement or the privacy policy page from the app's server in a WebView,
 * and closes when the close button is tapped. An int extra under URL_TYPE_KEY picks the page, and
 * the privacy page also sets its own title. WhitelistWebViewClient checks every resource request
 * the page makes. It lets through only requests to the server's own authority or to a host ending
 * with an entry of AppConstants.ALLOWED_HOSTS, and answers all others with an empty response.
 */
package com.ixlavan.shuowen.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.api.ApiClient;
import com.ixlavan.shuowen.crash.ErrorLogger;
import com.ixlavan.shuowen.utils.AppConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserProtocolActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Loaded when the launching intent asks for URL_TYPE_PROTOCOL, passes an unknown type, or
     * passes no type. Both pages are on the app's server, so their URLs follow the server setting.
     */
    private static final String userProtocolUrl = "user_protocol.html";
    /**
     * Relative to ApiClient.getBaseUrl, like the agreement page, and loaded only when the extra
     * equals URL_TYPE_PRIVACY.
     */
    private static final String privacyUrl = "user_privacy_sw.html";

    private ImageButton closeButton;
    private WebView webView;
    private TextView titleView;

    public static final int URL_TYPE_PROTOCOL = 10;
    public static final int URL_TYPE_PRIVACY = 11;

    public static final String URL_TYPE_KEY = "param_url_type";

    @Override
    public void onClick(View v) {
        if (v.equals(closeButton)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_protocol);

        closeButton = findViewById(R.id.setting_close_button_id);
        webView = findViewById(R.id.web_content);
        titleView = findViewById(R.id.setting_about_title);

        closeButton.setOnClickListener(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WhitelistWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // A missing extra defaults to URL_TYPE_PROTOCOL. Only URL_TYPE_PRIVACY changes the title;
        // any other value, such as 12, falls to the agreement page under the layout's own title.
        int type = getIntent().getIntExtra(URL_TYPE_KEY, URL_TYPE_PROTOCOL);
        if (type == URL_TYPE_PRIVACY) {
            titleView.setText(R.string.user_privacy_protocol);
            webView.loadUrl(ApiClient.getBaseUrl(this) + privacyUrl);
        } else {
            webView.loadUrl(ApiClient.getBaseUrl(this) + userProtocolUrl);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ErrorLogger.report(this, "user_protocol_resume");
    }

    // Blocks every request whose host is neither the app's server nor in the allowed host list
    private class WhitelistWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            String domain = "";
            Matcher matcher = Pattern.compile("^(http://)([^/]*)", Pattern.CASE_INSENSITIVE).matcher(url);
            if (matcher.find()) {
                domain = matcher.group(2);
            }
            if (TextUtils.isEmpty(domain)) {
                matcher = Pattern.compile("^(https://)([^/]*)", Pattern.CASE_INSENSITIVE).matcher(url);
                if (matcher.find()) {
                    domain = matcher.group(2);
                }
            }
            // Neither scheme matched, as for a data: or about: URL, so the request gets an empty
            // response and nothing is loaded.
            if (TextUtils.isEmpty(domain)) {
                return new WebResourceResponse(null, null, null);
            }
            // Returning null lets the WebView fetch the request itself.
            if (domain.equalsIgnoreCase(Uri.parse(ApiClient.getBaseUrl(UserProtocolActivity.this)).getAuthority())) {
                return null;
            }
            for (String allowedHost : AppConstants.ALLOWED_HOSTS) {
                // A suffix test, so a host such as a subdomain of an allowed entry also passes.
                if (domain.endsWith(allowedHost)) {
                    return null;
                }
            }
            return new WebResourceResponse(null, null, null);
        }
    }
}
