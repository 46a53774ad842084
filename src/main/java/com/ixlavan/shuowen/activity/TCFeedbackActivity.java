/*
 * Shows a web page from the server with JavaScript turned on, under a back button that closes the
 * screen. The page's address is read from the current server setting each time the screen opens.
 */
package com.ixlavan.shuowen.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.ixlavan.shuowen.api.ApiClient;
import com.ixlavan.shuowen.databinding.ActivityTcFeedbackBinding;

/**
 * The feedback page: a web page on the app's server, so its URL follows the server setting.
 */
public class TCFeedbackActivity extends BaseActivity {
    static final String FEEDBACK_PAGE = "feedback.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTcFeedbackBinding binding = ActivityTcFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.webContent.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links that the page follows inside this WebView instead of
        // handing them to another app.
        binding.webContent.setWebViewClient(new WebViewClient());
        binding.webContent.loadUrl(ApiClient.getBaseUrl(this) + FEEDBACK_PAGE);
    }
}
